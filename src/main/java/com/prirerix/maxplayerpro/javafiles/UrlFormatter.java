/*
 * Builds YouTube GData feed URLs for a search, a later page of that search, and a playlist.
 */
package com.prirerix.maxplayerpro.javafiles;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlFormatter {

    public static String buildUrlForSearchString(String textToSearch) {
        String query = "";
        try {
            // Form-encodes the text, so "tom and jerry" becomes tom+and+jerry; if the charset is
            // refused, the raw text is used.
            query = URLEncoder.encode(textToSearch, "utf-8");
        } catch (UnsupportedEncodingException e) {

            query = textToSearch;
        }
        String url = "http://gdata.youtube.com/feeds/api/videos?q="
                + query + "&" + "max-results=10&v=2";
        return url;
    }

    public static String buildUrlForLoadMoreSearchString(String textToSearch,
            String startIndex) {
        String query = "";
        try {
            query = URLEncoder.encode(textToSearch, "utf-8");
        } catch (UnsupportedEncodingException e) {

            query = textToSearch;
        }
        // Only the search text is encoded; startIndex is inserted as given.
        String url = "http://gdata.youtube.com/feeds/api/videos?q="
                + query + "&max-results=10" + "&" + "start-index="
                + startIndex + "&v=2";
        return url;
    }

    public static String buildUrlForYoutubePlaylistFeed(String id) {
        // The id is inserted as given, and the feed is capped at 50 entries.
        String url = "http://gdata.youtube.com/feeds/api/playlists/" + id
                + "?v=2&max-results=50";
        return url;
    }

}

package com.prirerix.maxplayerpro.javafiles;

import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads an RSS feed of videos; each item gives a Video with its title, link and guid.
 */
public class RssFeedParser {

	private static final String VIDEO_FEED_URL = "http://gdata.youtube.com/feeds/api/videos?max-results=50&v=2";

	private String feedUrl;

	public RssFeedParser() {
		this(VIDEO_FEED_URL);
	}

	public RssFeedParser(String url) {
		feedUrl = url;
	}

	/**
	 * The feed's item elements, or null when the feed cannot be fetched or parsed.
	 */
	public NodeList getRSSFeedItems() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
			// The connection is disconnected in finally, whether parsing succeeds or throws.
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(connection.getInputStream()).getElementsByTagName("item");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("RssFeedParser", "Cannot read feed " + feedUrl, e);
			return null;
		}
	}

	/**
	 * The video of item i, or null when it has no title or no link.
	 */
	public Video getResult(NodeList nodes, int i) {
		Element item = (Element) nodes.item(i);
		String title = getText(item, "title");
		String link = getText(item, "link");
		if (title == null || link == null) {
			return null;
		}
		Video video = new Video();
		// The guid is optional, so the id is null when the item has none.
		video.setId(getText(item, "guid"));
		video.setTitle(title);
		video.setPath(link);
		return video;
	}

	private static String getText(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// Only the first matching descendant counts, and its text is trimmed.
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}

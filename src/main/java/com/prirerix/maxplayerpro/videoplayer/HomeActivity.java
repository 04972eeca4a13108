/*
 * Shows one playlist. The playlist id and title come from intent extras keyed by
 * YoutubePlaylistFragment's constants, the feed URL is built from the id, and an AsyncTask fetches
 * and parses the feed off the UI thread. onPostExecute, on the UI thread, replaces videoList with
 * the parsed Videos and gives them an RssfeedAdapter. Until then the list has no adapter and so no
 * rows to click. A tapped row's link is played by AppVideoPlayer.
 */
package com.prirerix.maxplayerpro.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.adapter.RssfeedAdapter;
import com.prirerix.maxplayerpro.fragment.YoutubePlaylistFragment;
import com.prirerix.maxplayerpro.javafiles.RssFeedParser;
import com.prirerix.maxplayerpro.javafiles.UrlFormatter;
import com.prirerix.maxplayerpro.javafiles.Video;

import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * One cartoon playlist: its feed's entries, each played in AppVideoPlayer.
 */
public class HomeActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * Swapped wholesale rather than changed, so the adapter and onItemClick index the same list.
	 */
	private List<Video> videoList = new ArrayList<Video>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list_activity_layout);
		setTitle(getIntent().getStringExtra(YoutubePlaylistFragment.ID_TITLE));
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		new LoadPlaylistAsync().execute(UrlFormatter.buildUrlForYoutubePlaylistFeed(
				getIntent().getStringExtra(YoutubePlaylistFragment.ID_EXTRA)));
	}

	class LoadPlaylistAsync extends AsyncTask<String, Void, List<Video>> {

		@Override
		protected List<Video> doInBackground(String... urls) {
			List<Video> videos = new ArrayList<Video>();
			RssFeedParser parser = new RssFeedParser(urls[0]);
			NodeList nodelist = parser.getRSSFeedItems();
			// A null NodeList, meaning the feed could not be fetched or parsed, ends the loop at
			// once and yields an empty list.
			for (int i = 0; nodelist != null && i < nodelist.getLength(); i++) {
				Video video = parser.getResult(nodelist, i);
				// getResult returns null for items lacking a title or link. Those are skipped, so
				// positions count only the kept entries.
				if (video != null) {
					videos.add(video);
				}
			}
			return videos;
		}

		@Override
		protected void onPostExecute(List<Video> result) {
			videoList = result;
			listView.setAdapter(new RssfeedAdapter(HomeActivity.this, videoList));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AppVideoPlayer.class);
		intent.setData(Uri.parse(videoList.get(position).getPath()));
		startActivity(intent);
	}
}

/*
 * Checks StreamingFragment and StreamingVideoPlayerActivity against a feed served from a temporary
 * folder. Before each test the feed host starts on that folder, with the app's HTTP sent through
 * it, and it stops afterwards. Files written into the folder become feed entries. The tests cover
 * listing and playing, bookmarking, when a loaded feed may reach the list, parser failures, and a
 * missing network.
 */
package com.prirerix.maxplayerpro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.TestSupport;
import com.prirerix.maxplayerpro.database.LocalDatabaseHandler;
import com.prirerix.maxplayerpro.javafiles.RssFeedParser;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.videoplayer.MainActivity;
import com.prirerix.maxplayerpro.videoplayer.StreamingVideoPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class StreamingFragmentTest {

	@Rule
	public TemporaryFolder feed = new TemporaryFolder();
	private HttpServer server;

	@Before
	public void startFeedHost() throws Exception {
		// startFeedHost sets the http.proxyHost and http.proxyPort properties, so the feed's
		// requests reach the local server.
		server = TestSupport.startFeedHost(feed.getRoot());
	}

	@After
	public void stopFeedHost() {
		server.stop(0);
	}

	private ListView openStreamingTab(MainActivity main) {
		main.findViewById(R.id.tabStreaming).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) main.findViewById(R.id.list_view);
	}

	@Test
	public void listsTheFeedAndPlaysAndBookmarksAnEntry() throws Exception {
		// Two files give two entries, cats then dogs; the file contents do not matter.
		Files.write(new File(feed.getRoot(), "cats.mp4").toPath(), new byte[] { 1 });
		Files.write(new File(feed.getRoot(), "dogs.mp4").toPath(), new byte[] { 2 });
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		openStreamingTab(main);
		TestSupport.idleUntil(() -> ((ListView) main.findViewById(R.id.list_view)).getAdapter().getCount() == 2);
		ListView list = (ListView) main.findViewById(R.id.list_view);
		list.layout(0, 0, 480, 800);
		assertEquals("dogs", ((TextView) list.getChildAt(1).findViewById(R.id.lcVideoTitle)).getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		StreamingVideoPlayerActivity player = Robolectric.buildActivity(StreamingVideoPlayerActivity.class, started).setup().get();
		// The entry's link is the feed host's URL for the file, and it is played unchanged.
		assertEquals("http://gdata.youtube.com/dogs.mp4", shadowOf(
				(android.widget.VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

		player.findViewById(R.id.btnBookmark).performClick();
		// The second press must not add a duplicate, so one online bookmark remains.
		player.findViewById(R.id.btnBookmark).performClick();
		List<Video> online = new LocalDatabaseHandler(player).getAllYoutubeBookmarkVideo();
		assertEquals(1, online.size());
		assertEquals("dogs", online.get(0).getTitle());
	}

	@Test
	public void theListTakesTheFeedOnlyWhenLoadedAndOnlyWhileShown() throws Exception {
		Files.write(new File(feed.getRoot(), "cats.mp4").toPath(), new byte[] { 1 });
		List<Runnable> background = new ArrayList<>();
		// Background work is collected instead of run, so the test chooses when the feed is
		// fetched.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = openStreamingTab(main);
		background.remove(0).run();
		// After the fetch but before the looper runs, the adapter must still report the count the
		// list knows. This shows the background thread has not changed the shown list.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		// Only the result posted to the main thread fills the list.
		assertEquals(1, list.getAdapter().getCount());

		openStreamingTab(main);
		Dialog loading = ShadowDialog.getLatestDialog();
		// Switching tabs while the feed is loading must dismiss the loading dialog.
		main.findViewById(R.id.tabLocal).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		background.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		// A fetch that finishes after the fragment is gone must leave videoDetails empty.
		assertEquals(0, StreamingFragment.videoDetails.size());
	}

	@Test
	public void skipsItemsWithoutALinkAndFeedsThatCannotBeRead() throws Exception {
		// The first item has no link; the second has both a title and a link.
		String rss = "<rss><channel><item><title>a</title></item><item><title>b</title><link>http://h/b</link></item></channel></rss>";
		RssFeedParser parser = new RssFeedParser();
		org.w3c.dom.NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(rss.getBytes("UTF-8"))).getElementsByTagName("item");
		assertNull(parser.getResult(items, 0));
		assertEquals("http://h/b", parser.getResult(items, 1).getPath());

		// A missing file and truncated XML both make getRSSFeedItems return null rather than
		// throw.
		assertNull(new RssFeedParser("http://gdata.youtube.com/missing.mp4").getRSSFeedItems());
		Files.write(new File(feed.getRoot(), "broken.xml").toPath(), "<rss><channel>".getBytes("UTF-8"));
		assertNull(new RssFeedParser("http://gdata.youtube.com/broken.xml").getRSSFeedItems());
	}

	@Test
	public void withoutNetworkSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the fragment must show the toast and an empty list.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ListView list = openStreamingTab(Robolectric.setupActivity(MainActivity.class));
		assertEquals("Check Your Network Connection", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}
}

/*
 * Drives the cartoon flow end to end under Robolectric and checks the search URL builders. A
 * temporary folder holding a playlist subfolder of two files, plus one loose file, is served over
 * HTTP. The Cartoons tab's second row is checked and clicked, and its intent builds HomeActivity.
 * Clicking that activity's second video must start AppVideoPlayer with that file's URL.
 */
package com.prirerix.maxplayerpro.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.TestSupport;
import com.prirerix.maxplayerpro.javafiles.UrlFormatter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * A fresh folder for each test; the playlist subfolder's name reappears in the expected video
	 * URL.
	 */
	@Rule
	public TemporaryFolder feed = new TemporaryFolder();

	@Test
	public void cartoonPlaylistListsAndPlaysItsVideos() throws Exception {
		File playlist = feed.newFolder("PLCF4E9612CFF6AD62");
		Files.write(new File(playlist, "homer.mp4").toPath(), new byte[] { 1 });
		Files.write(new File(playlist, "lisa.mp4").toPath(), new byte[] { 2 });
		Files.write(feed.newFile("other.mp4").toPath(), new byte[] { 3 });
		HttpServer server = TestSupport.startFeedHost(feed.getRoot());

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.tabCartoons).performClick();
		// Runs the main looper's pending work so the tab's list is in place before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView cartoons = (ListView) main.findViewById(R.id.list_view);
		// A ListView creates row views only on layout, so without this getChildAt returns null.
		cartoons.layout(0, 0, 480, 2000);
		ImageView picture = (ImageView) cartoons.getChildAt(1).findViewById(R.id.lcVideoImage);
		assertEquals(R.drawable.bart_simpson, shadowOf(picture.getDrawable()).getCreatedFromResId());
		cartoons.performItemClick(cartoons.getChildAt(1), 1, 1);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Bart Simpson", home.getTitle().toString());
		// The playlist fills in asynchronously, so the test waits for an adapter before reading
		// the list.
		TestSupport.idleUntil(() -> ((ListView) home.findViewById(R.id.list_view)).getAdapter() != null);
		ListView list = (ListView) home.findViewById(R.id.list_view);
		// Only the playlist folder's two files count, not other.mp4 at the root.
		assertEquals(2, list.getAdapter().getCount());
		list.layout(0, 0, 480, 800);
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(AppVideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("http://gdata.youtube.com/PLCF4E9612CFF6AD62/lisa.mp4", play.getDataString());
		server.stop(0);
	}

	@Test
	public void searchUrlsEncodeTheQueryAndCarryTheStartIndex() {
		// Spaces become + and & becomes %26, so the query cannot split the URL's parameters.
		assertEquals("http://gdata.youtube.com/feeds/api/videos?q=tom+%26+jerry&max-results=10&v=2",
				UrlFormatter.buildUrlForSearchString("tom & jerry"));
		assertEquals("http://gdata.youtube.com/feeds/api/videos?q=tom+%26+jerry&max-results=10&start-index=11&v=2",
				UrlFormatter.buildUrlForLoadMoreSearchString("tom & jerry", "11"));
	}
}

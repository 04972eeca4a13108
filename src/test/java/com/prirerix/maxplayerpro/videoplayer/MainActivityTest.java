/*
 * Clicks each of the five launcher tabs in order, checking its label and that the shared list view
 * shows once the main looper idles. The feed host serves an empty temporary folder. After the
 * loop, the Cartoons tab, clicked last, must list 11 rows.
 */
package com.prirerix.maxplayerpro.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher shows its tabs, and each tab puts its list in the container. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public TemporaryFolder feed = new TemporaryFolder();

	@Test
	public void opensEachTab() throws Exception {
		HttpServer server = TestSupport.startFeedHost(feed.getRoot());
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Parallel to names below: index i pairs a tab ID with its expected label.
		int[] tabs = { R.id.tabLocal, R.id.tabBookmarks, R.id.tabAppVideos, R.id.tabStreaming, R.id.tabCartoons };
		String[] names = { "Local", "Bookmarks", "App videos", "Streaming", "Cartoons" };
		for (int i = 0; i < tabs.length; i++) {
			Button tab = (Button) activity.findViewById(tabs[i]);
			assertEquals(names[i], tab.getText().toString());
			tab.performClick();
			// The click's work is posted to the main looper; idling runs it before the visibility
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(names[i], activity.findViewById(R.id.list_view).isShown());
		}
		assertEquals(11, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
		server.stop(0);
	}
}

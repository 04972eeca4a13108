/*
 * Drives LocalVideoFragment through MainActivity's tabs under Robolectric. One test inserts device
 * videos into the MediaStore, then lists, plays, bookmarks and removes them. A second test checks
 * the order of local and online bookmarks.
 */
package com.prirerix.maxplayerpro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.TestSupport;
import com.prirerix.maxplayerpro.database.LocalDatabaseHandler;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.videoplayer.AppVideoPlayer;
import com.prirerix.maxplayerpro.videoplayer.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoFragmentTest {

	private ListView open(MainActivity main, int tab) {
		main.findViewById(tab).performClick();
		// The fragment commit is posted, so the looper must run before the new list view exists.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.list_view);
		// Without a layout pass the ListView has no child rows for getChildAt.
		list.layout(0, 0, 480, 800);
		return list;
	}

	private String title(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.lcVideoTitle)).getText().toString();
	}

	/** Checks rows as a long press does, then taps the action mode's one action. */
	private void act(MainActivity main, ListView list, String action, int... positions) {
		for (int position : positions) {
			// setItemChecked starts the multi-choice action mode as a long press would. Its menu
			// item is then found by its text and clicked.
			list.setItemChecked(position, true);
		}
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.findText(main.getWindow().getDecorView(), action).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsPlaysBookmarksAndRemovesDeviceVideos() throws Exception {
		for (String name : new String[] { "beach.mp4", "party.mp4", "zoo.mp4" }) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
			values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
			values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		}
		ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = open(main, R.id.tabLocal);
		assertEquals(3, list.getCount());
		// Rows come out sorted by name with the extension dropped, so party.mp4 is row 1.
		assertEquals("party", title(list, 1));
		ImageView poster = (ImageView) list.getChildAt(1).findViewById(R.id.lcVideoImage);
		// Every thumbnail is the 8 by 8 bitmap set above. Scaled so its longer side is 50, its
		// width becomes 8 * 50 / 8 = 50, which shows it was loaded in the background and scaled.
		TestSupport.idleUntil(() -> poster.getDrawable().getIntrinsicWidth() == 50);

		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(AppVideoPlayer.class.getName(), play.getComponent().getClassName());
		// The data URI is the file's path under Movies, allowing extra characters before the
		// extension.
		assertTrue(play.getDataString().matches(".*/Movies/zoo.*\\.mp4"));

		// beach and zoo are bookmarked, then beach again. The count of 2 below shows that a
		// repeated bookmark is not stored twice.
		act(main, list, "Bookmark", 0, 2);
		act(main, list, "Bookmark", 0);
		list = open(main, R.id.tabBookmarks);
		assertEquals(2, list.getCount());
		assertEquals("zoo", title(list, 1));
		// Bookmarking saved the loaded thumbnail to a file whose path became the bookmark's thumb.
		assertTrue(new File(new LocalDatabaseHandler(main).getAllBookmarkVideo().get(0).getThumb()).isFile());

		act(main, list, "Remove", 0);
		// Removing reloads the fragment's list with a new adapter, so the rows are laid out again.
		// beach is gone and zoo moves to row 0.
		list = (ListView) main.findViewById(R.id.list_view);
		list.layout(0, 0, 480, 800);
		assertEquals(1, list.getCount());
		assertEquals("zoo", title(list, 0));
	}

	@Test
	public void bookmarksListLocalIdsBeforeOnlineOnes() {
		LocalDatabaseHandler db = new LocalDatabaseHandler(RuntimeEnvironment.getApplication());
		Video online = new Video();
		online.setId("cats.mp4");
		online.setTitle("cats");
		db.bookMarkVideo(online);
		Video local = new Video();
		local.setId("42");
		local.setTitle("holiday");
		db.bookMarkVideo(local);

		ListView list = open(Robolectric.setupActivity(MainActivity.class), R.id.tabBookmarks);
		assertEquals("holiday", title(list, 0));
		assertEquals("cats", title(list, 1));
		// Only the numeric id is in the local list. The database's split puts 42 with local
		// bookmarks and cats.mp4 with online ones, which loadVideos appends after.
		assertEquals(1, db.getAllBookmarkVideo().size());
	}
}

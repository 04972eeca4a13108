/*
 * Runs AppVideoPlayer under Robolectric. A tapped bundled video must play its raw resource. With a
 * plain file URI, the volume, brightness, touch and aspect controls are checked against the audio
 * manager, the window attributes, the controller's visibility and MyVideoView's display mode.
 */
package com.prirerix.maxplayerpro.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.javafiles.MyVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppVideoPlayerTest {

	private AppVideoPlayer play(Uri uri) {
		// ACTION_VIEW is not AppVedioFragment.ACTION, so getVideoUri returns the intent's data as
		// it is.
		return Robolectric.buildActivity(AppVideoPlayer.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
	}

	@Test
	public void tapOnAppVideoPlaysItsResource() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.tabAppVideos).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.list_view);
		// Row 1 of the bundled list is expected to be the funny_baby raw resource.
		list.performItemClick(list.getChildAt(1), 1, 0);

		Intent started = shadowOf(main).getNextStartedActivity();
		AppVideoPlayer player = Robolectric.buildActivity(AppVideoPlayer.class, started).setup().get();
		ShadowVideoView video = shadowOf((MyVideoView) player.findViewById(R.id.videoView));
		assertEquals("android.resource://com.prirerix.maxplayerpro/" + R.raw.funny_baby, video.getVideoURIString());
		// onCreate calls start right after setting the URI, so the video is already in the started
		// state.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void volumeStopsAtZeroAndAtTheMaximum() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		AppVideoPlayer player = play(Uri.parse("/sdcard/a.mp4"));
		// From max - 1, two presses must reach the maximum and stop there.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		player.findViewById(R.id.btnVolumePlus).performClick();
		player.findViewById(R.id.btnVolumePlus).performClick();
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// From 1, two presses must stop at 0 and go no lower.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		player.findViewById(R.id.btnVolumeMinus).performClick();
		player.findViewById(R.id.btnVolumeMinus).performClick();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void brightnessStepsAndWrapsPastFull() {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255);
		AppVideoPlayer player = play(Uri.parse("/sdcard/a.mp4"));
		player.findViewById(R.id.btnBrightness).performClick();
		assertEquals(0.1f, player.getWindow().getAttributes().screenBrightness, 1e-5);
		player.findViewById(R.id.btnBrightness).performClick();
		assertEquals(0.3f, player.getWindow().getAttributes().screenBrightness, 1e-5);
	}

	@Test
	public void touchTogglesTheControlsAndAspectSwitchesTheMode() {
		AppVideoPlayer player = play(Uri.parse("/sdcard/a.mp4"));
		MyVideoView videoView = (MyVideoView) player.findViewById(R.id.videoView);
		View controller = player.findViewById(R.id.controller);
		long now = SystemClock.uptimeMillis();
		videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The controller starts visible, so the first touch hides it and the second shows it
		// again.
		assertEquals(View.GONE, controller.getVisibility());
		videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.VISIBLE, controller.getVisibility());

		// The aspect button gets its listener only in onPrepared, so the test calls the registered
		// prepared listener by hand with a new MediaPlayer.
		shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
		player.findViewById(R.id.btnAspectRatio).performClick();
		// displayMode is private, so it is read through reflection. Each press toggles between
		// FULL_SCREEN and ORIGINAL.
		assertEquals(MyVideoView.DisplayMode.FULL_SCREEN, ReflectionHelpers.getField(videoView, "displayMode"));
		player.findViewById(R.id.btnAspectRatio).performClick();
		assertEquals(MyVideoView.DisplayMode.ORIGINAL, ReflectionHelpers.getField(videoView, "displayMode"));
	}
}

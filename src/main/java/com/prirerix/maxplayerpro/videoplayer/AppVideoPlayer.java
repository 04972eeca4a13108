/*
 * Opens the player screen, wires the volume, brightness and touch-to-toggle controls, and starts
 * the video whose URI getVideoUri picks. The aspect button gets its handler only in onPrepared,
 * because AspectRatioHandler takes the prepared MediaPlayer; until then the button has no
 * listener. Subclasses change the source by overriding getVideoUri, which onCreate calls before
 * start.
 */
package com.prirerix.maxplayerpro.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.fragment.AppVedioFragment;
import com.prirerix.maxplayerpro.javafiles.AspectRatioHandler;
import com.prirerix.maxplayerpro.javafiles.BrightnessController;
import com.prirerix.maxplayerpro.javafiles.MediaController;
import com.prirerix.maxplayerpro.javafiles.MyVideoView;
import com.prirerix.maxplayerpro.javafiles.PlayerVolumeHandler;

/**
 * Plays a bundled video (AppVedioFragment.ACTION with its position) or the intent's data, with
 * volume, brightness, aspect and show/hide controls.
 */
public class AppVideoPlayer extends Activity implements MediaPlayer.OnPreparedListener {

	MyVideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);
		videoView = (MyVideoView) findViewById(R.id.videoView);

		PlayerVolumeHandler volumeHandler = new PlayerVolumeHandler(this);
		findViewById(R.id.btnVolumeMinus).setOnClickListener(volumeHandler);
		findViewById(R.id.btnVolumePlus).setOnClickListener(volumeHandler);
		findViewById(R.id.btnBrightness).setOnClickListener(new BrightnessController(this));
		videoView.setOnTouchListener(new MediaController(this, (LinearLayout) findViewById(R.id.controller)));

		videoView.setOnPreparedListener(this);
		videoView.setVideoURI(getVideoUri());
		videoView.start();
	}

	protected Uri getVideoUri() {
		Intent intent = getIntent();
		// Bundled videos are chosen by position in the static AppVedioFragment.videoList. The
		// extra defaults to 0, so a missing position plays the first entry.
		if (AppVedioFragment.ACTION.equals(intent.getAction())) {
			int position = intent.getIntExtra("position", 0);
			return Uri.parse("android.resource://" + getPackageName() + "/"
					+ AppVedioFragment.videoList.get(position).getVideoResourceId());
		}
		// Any other action plays the intent's data as given, which may be null.
		return intent.getData();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		findViewById(R.id.btnAspectRatio).setOnClickListener(new AspectRatioHandler(this, videoView, mp));
	}
}

/*
 * Routes clicks by view id to one-step changes of the music stream volume, kept within 0 and the
 * maximum read at construction.
 */
package com.prirerix.maxplayerpro.javafiles;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.prirerix.maxplayerpro.R;

/**
 * Steps the music stream volume up or down by one level from the player's volume buttons; volume
 * changes show the system volume UI.
 */
public class PlayerVolumeHandler implements View.OnClickListener {

	AudioManager audio;
	private int MAX_VOLUME;

	public PlayerVolumeHandler(Context c) {
        audio = (AudioManager) c
				.getSystemService(Context.AUDIO_SERVICE);
		// Read once here; both steps compare against it rather than querying again.
		MAX_VOLUME = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
    public void onClick(View v) {
		// Clicks from any other view id fall through and change nothing.
		switch (v.getId()) {
		case R.id.btnVolumePlus:
			levelUpVolume();
			break;
		case R.id.btnVolumeMinus:
			levelDownVolume();
			break;
		}
	}

	private void levelUpVolume() {
		int CURRENT_VOLUME = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At the top the tap is ignored; with a maximum of 15, a volume of 14 goes to 15 and a
		// further tap does nothing.
		if (CURRENT_VOLUME < MAX_VOLUME) {
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, CURRENT_VOLUME + 1,
                    AudioManager.FLAG_SHOW_UI);
		}
	}

	private void levelDownVolume() {
		int CURRENT_VOLUME = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (CURRENT_VOLUME > 0) {
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, CURRENT_VOLUME - 1,
                    AudioManager.FLAG_SHOW_UI);
		}
	}
}

/*
 * Plays an entry chosen in StreamingFragment, found by position in its static videoDetails list,
 * and makes the layout's bookmark button visible and active.
 */
package com.prirerix.maxplayerpro.videoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.database.LocalDatabaseHandler;
import com.prirerix.maxplayerpro.fragment.StreamingFragment;
import com.prirerix.maxplayerpro.javafiles.Video;

/**
 * Plays a streaming feed entry; its bookmark button stores that entry.
 */
public class StreamingVideoPlayerActivity extends AppVideoPlayer implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View bookmark = findViewById(R.id.btnBookmark);
		bookmark.setVisibility(View.VISIBLE);
		bookmark.setOnClickListener(this);
	}

	@Override
	protected Uri getVideoUri() {
		// This runs during super.onCreate. It reads only the intent and the static list, so no
		// field of this class needs to be set yet.
		if (StreamingFragment.ACTION.equals(getIntent().getAction())) {
			return Uri.parse(getVideo().getPath());
		}
		return super.getVideoUri();
	}

	private Video getVideo() {
		return StreamingFragment.videoDetails.get(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void onClick(View v) {
		// Each tap calls bookMarkVideo again, and the test expects a second tap not to add a
		// duplicate.
		new LocalDatabaseHandler(this).bookMarkVideo(getVideo());
	}
}

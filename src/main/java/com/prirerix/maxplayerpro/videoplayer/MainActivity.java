/*
 * Starts on the device-video tab and swaps the container's fragment when a tab is tapped. The
 * bookmarks tab reuses LocalVideoFragment with the BOOKMARKS flag. Each tap builds a new fragment,
 * so the chosen list is loaded afresh.
 */
package com.prirerix.maxplayerpro.videoplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.fragment.AppVedioFragment;
import com.prirerix.maxplayerpro.fragment.LocalVideoFragment;
import com.prirerix.maxplayerpro.fragment.StreamingFragment;
import com.prirerix.maxplayerpro.fragment.YoutubePlaylistFragment;

/**
 * The launcher: a row of tabs over a container that the chosen tab's fragment replaces.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		int[] tabs = { R.id.tabLocal, R.id.tabBookmarks, R.id.tabAppVideos, R.id.tabStreaming, R.id.tabCartoons };
		for (int tab : tabs) {
			findViewById(tab).setOnClickListener(this);
		}
		// After recreation the fragment manager restores the shown fragment itself. Replacing it
		// here would reset the user's tab to local.
		if (savedInstanceState == null) {
			onClick(findViewById(R.id.tabLocal));
		}
	}

	@Override
	public void onClick(View v) {
		Fragment fragment;
		switch (v.getId()) {
		case R.id.tabBookmarks:
			fragment = new LocalVideoFragment();
			Bundle args = new Bundle();
			args.putBoolean(LocalVideoFragment.BOOKMARKS, true);
			fragment.setArguments(args);
			break;
		case R.id.tabAppVideos:
			fragment = new AppVedioFragment();
			break;
		case R.id.tabStreaming:
			fragment = new StreamingFragment();
			break;
		case R.id.tabCartoons:
			fragment = new YoutubePlaylistFragment();
			break;
		// tabLocal and any other id land here and give the device list.
		default:
			fragment = new LocalVideoFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}

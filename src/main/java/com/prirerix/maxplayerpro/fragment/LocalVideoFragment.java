/*
 * Lists either the device's videos or the saved bookmarks, chosen by the BOOKMARKS argument, and
 * plays a tapped row in AppVideoPlayer. A long-press multi-selection bookmarks or removes the
 * checked rows. loadVideos rebuilds videoList and adapter together, so positions from the list
 * view and from the adapter's checked set index the same list. The action mode's single item acts
 * on every checked position, and finishing the mode clears the adapter's selection. Only the
 * bookmarks view reloads afterwards, since bookmarking leaves the device list unchanged.
 */
package com.prirerix.maxplayerpro.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.adapter.LocalVideoListAdapter;
import com.prirerix.maxplayerpro.database.LocalDatabaseHandler;
import com.prirerix.maxplayerpro.database.SystemMediaQuery;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.videoplayer.AppVideoPlayer;

import java.util.List;

public class LocalVideoFragment extends Fragment implements
		AdapterView.OnItemClickListener, AbsListView.MultiChoiceModeListener {
	// LIST VIEW
	private ListView localVideoListView;
	// VIDEO ADAPTER
	private LocalVideoListAdapter adapter;
	// VIDEO LIST
	private List<Video> videoList;
	private LocalDatabaseHandler db;
	private boolean bookmarks;

	/**
	 * Argument that shows the bookmarks, local then online, instead of the device's videos.
	 */
	public static final String BOOKMARKS = "bookmarks";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_list_activity_layout,
				container, false);
		localVideoListView = (ListView) view.findViewById(R.id.list_view);
		// Missing arguments mean the device list. getArguments is checked for null because the
		// local tab creates this fragment without a bundle.
		bookmarks = getArguments() != null && getArguments().getBoolean(BOOKMARKS);
		db = new LocalDatabaseHandler(getActivity());

		loadVideos();

		localVideoListView.setOnItemClickListener(this);
		localVideoListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		localVideoListView.setMultiChoiceModeListener(this);
		return view;
	}

	/**
	 * Replaces both the list and the adapter. It runs again after a removal so the removed rows
	 * disappear and positions stay in step.
	 */
	private void loadVideos() {
		if (bookmarks) {
			videoList = db.getAllBookmarkVideo();
			// Online bookmarks follow the local ones. addAll needs the list returned by
			// getAllBookmarkVideo to accept additions.
			videoList.addAll(db.getAllYoutubeBookmarkVideo());
		} else {
			videoList = SystemMediaQuery.getTrackList(getActivity());
		}
		adapter = new LocalVideoListAdapter(getActivity(), videoList);
		localVideoListView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent player = new Intent(getActivity(), AppVideoPlayer.class);
		// The row's path is parsed as the player's data URI, for device videos and bookmarks
		// alike.
		player.setData(Uri.parse(videoList.get(position).getPath()));
		startActivity(player);
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		if (checked) {
			adapter.setNewSelection(position, true);
		} else {
			adapter.removeSelection(position);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// There is one item, labelled remove for bookmarks and bookmark otherwise.
		// onActionItemClicked does not check which item was pressed.
		menu.add(bookmarks ? R.string.remove : R.string.bookmark);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False tells the framework the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		for (int position : adapter.getCurrentCheckedPosition()) {
			Video video = videoList.get(position);
			if (bookmarks) {
				db.deleteVideo(video.getId());
			} else {
				// If the adapter has already loaded this row's thumbnail, it is saved to a cache
				// file and that path is stored with the bookmark. Otherwise the bookmark gets no
				// thumb path.
				Bitmap thumbnail = adapter.getThumbnail(position);
				if (thumbnail != null) {
					video.setThumb(db.saveCacheImage(thumbnail, getActivity()));
				}
				db.bookMarkVideo(video);
			}
		}
		// Finishing triggers onDestroyActionMode, which clears the old adapter's selection before
		// loadVideos swaps in a new adapter.
		mode.finish();
		if (bookmarks) {
			loadVideos();
		}
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		adapter.clearSelection();
	}
}

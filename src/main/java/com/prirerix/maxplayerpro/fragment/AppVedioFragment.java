/*
 * Builds a fixed list of three bundled raw videos and shows them in a list view. A tap starts
 * AppVideoPlayer with this fragment's action and the tapped row. Only the action and position
 * travel in the intent. The list itself sits in a public static field that is replaced each time
 * the view is created.
 */
package com.prirerix.maxplayerpro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.adapter.AppVideoAdapter;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.videoplayer.AppVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class AppVedioFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	// LIST VIEW
	private ListView appVideoListView;
	// VIDEO ADAPTER
	private AppVideoAdapter adapter;
	// VIDEO LIST
	public static List<Video> videoList;

	public static final String ACTION = "app_Video_fragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_list_activity_layout,
				container, false);
		appVideoListView = (ListView) view.findViewById(R.id.list_view);

		// INITIALIZE THE VIDEO INFORMATION
		videoInitializer();

		// SET UP THE ADAPTER
		adapter = new AppVideoAdapter(getActivity(), videoList);
		appVideoListView.setAdapter(adapter);

		appVideoListView.setOnItemClickListener(this);

		return view;
	}

	// initialize the video information object
	private void videoInitializer() {
		// A new list is made on each call, so recreating the view replaces the entries instead of
		// appending three more.
		videoList = new ArrayList<Video>();
		Video mDetails;
		mDetails = new Video();
		mDetails.setId("1");
		mDetails.setTitle("Funny Video");
		mDetails.setVideoResourceId(R.raw.funny_video);
		videoList.add(mDetails);

		mDetails = new Video();
		mDetails.setId("1");
		mDetails.setTitle("Funny Baby");
		mDetails.setVideoResourceId(R.raw.funny_baby);
		videoList.add(mDetails);

		mDetails = new Video();
		mDetails.setId("1");
		mDetails.setTitle("Fuuny Student");
		mDetails.setVideoResourceId(R.raw.funny_student);
		videoList.add(mDetails);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent appvideoplayer = new Intent(getActivity(),
				AppVideoPlayer.class);
		appvideoplayer.setAction(ACTION);
		// The row index matches the list index because the adapter shows videoList in its order;
		// tapping the second row sends 1, which is Funny Baby.
		appvideoplayer.putExtra("position", position);
		startActivity(appvideoplayer);
	}

}

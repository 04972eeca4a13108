/*
 * Loads video entries from an RSS feed in the background and lists them; a tap starts
 * StreamingVideoPlayerActivity with this fragment's action and the row position. onCreate creates
 * the shared static list and starts the task, but only when the network check passes; otherwise it
 * shows a toast and the list stays empty. onCreateView binds an adapter over that list, and the
 * finished task appends the parsed videos and binds a fresh adapter. onDestroy closes the task's
 * progress dialog if it is still up.
 */
package com.prirerix.maxplayerpro.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.adapter.RssfeedAdapter;
import com.prirerix.maxplayerpro.javafiles.InternetConnection;
import com.prirerix.maxplayerpro.javafiles.RssFeedParser;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.videoplayer.StreamingVideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NodeList;

public class StreamingFragment extends Fragment implements AdapterView.OnItemClickListener {

    //STREAMING LIST VIEW
    private ListView streamingVideoList;
    //STREAM VIDEO ADAPTER
    private RssfeedAdapter adapter;
    //VIDEO INFORMATION OBJECT
    public static List<Video> videoDetails;
    //ACTION SENT WITH THE STREAMING PLAYER REQUEST
    public static final String ACTION = "streaming_Video_fragment";
    //FEED TASK, WHOSE DIALOG CLOSES WITH THIS SCREEN
    private LoadStreamAsyc loadStream;

    @Override
    public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        // Created before loading starts, since the finished task adds its videos to this list.
        videoDetails = new ArrayList<Video>();
        // Runs from onCreate, so a load starts once per fragment instance rather than each time
        // the view is recreated.
        startLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list_activity_layout,
                container, false);
        streamingVideoList = (ListView) view.findViewById(R.id.list_view);
        // The list may still be empty here; rows appear when the task finishes and calls updateUi
        // again.
        updateUi();
        return view;
    }

    public void startLoading() {
        if (InternetConnection.checkNetworkConnection(getActivity().getBaseContext())) {
            loadStream = new LoadStreamAsyc();
            loadStream.execute();
        } else {
            Toast.makeText(getActivity().getBaseContext(), "Check Your Network Connection",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void updateUi() {

        adapter = new RssfeedAdapter(getActivity(),
                videoDetails);
        streamingVideoList.setAdapter(adapter);
        streamingVideoList.setOnItemClickListener(this);
    }

    /**
     * Shows a progress dialog, parses the feed off the main thread, then hands the results over on
     * the main thread.
     */
    class LoadStreamAsyc extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog;
        // Filled off the main thread; the bound list takes these only in onPostExecute.
        List<Video> loaded = new ArrayList<Video>();

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            RssFeedParser parser = new RssFeedParser();
            NodeList nodelist = parser.getRSSFeedItems();
            if (nodelist != null) {
                // Each item index is passed to getResult, and items it returns null for are
                // skipped, so five feed items with one null result give four videos.
                for (int i = 0, count = nodelist.getLength(); i < count; i++) {
                    Video details = parser.getResult(nodelist, i);
                    if (details != null) {
                        loaded.add(details);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only a fragment still on screen takes the videos and rebuilds its adapter.
            if (isAdded()) {
                videoDetails.addAll(loaded);
                updateUi();
            }
            // The dialog is closed whether or not the fragment is still attached.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            super.onPostExecute(result);
        }

    }

    @Override
    public void onDestroy() {
        // loadStream stays null when the network check failed, since then no task and no dialog
        // were created.
        if (loadStream != null && loadStream.dialog.isShowing()) {
            loadStream.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Intent streamingvideoplayer = new Intent(getActivity(),
                StreamingVideoPlayerActivity.class);
        streamingvideoplayer.setAction(ACTION);
        // The position indexes videoDetails, which the adapter shows in the same order.
        streamingvideoplayer.putExtra("position", position);
        startActivity(streamingvideoplayer);
    }

}

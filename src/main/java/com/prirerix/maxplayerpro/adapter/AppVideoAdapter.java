/*
 * Supplies list rows for Video items, each showing a title and a poster frame decoded from a video
 * packaged in the app's own resources. getView recycles row views through a ViewHolder kept in the
 * view's tag, clears the second text line, and calls getImage for the poster on every bind. A
 * position-keyed map decides whether a row gets a fixed highlight color in place of the selector
 * background.
 */
package com.prirerix.maxplayerpro.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.javafiles.Video;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class AppVideoAdapter extends BaseAdapter {
    List<Video> songList;

    LayoutInflater inflater;
    /**
     * getView tests only whether a key exists, so a position stored with false is highlighted just
     * like one stored with true.
     */
    private  HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    Activity act;
    public AppVideoAdapter(Activity activity ,List<Video> songList) {
        this.act = activity;
        this.songList = songList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int position) {
        return songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.local_video_listview_items, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.lcVideoTitle);
            holder.artist = (TextView) convertView.findViewById(R.id.lcVideoArtist);
            holder.poster = (ImageView) convertView.findViewById(R.id.lcVideoImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still hold text from another item, so the second line is reset on
        // each bind.
        holder.artist.setText("");
        holder.title.setText(songList.get(position).getTitle());

        holder.poster.setImageBitmap(getImage(songList.get(position).getVideoResourceId()));

        // Setting the selector first strips a highlight left on a recycled row; the check below
        // then reapplies it only for a selected position.
        convertView.setBackgroundResource(R.drawable.foreground_list_selector);

        if (mSelection.get(position) != null) {
            convertView.setBackgroundColor(Color.parseColor("#f8d58f"));// highlight the selected position
        }

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView artist;
        ImageView poster;
    }

    /**
     * Builds an android.resource URI from the package name and resource id, then takes the sync
     * frame at or before 100000 microseconds (0.1 s).
     */
    public Bitmap getImage(int videoResourceID) {
        Uri videoURI = Uri.parse("android.resource://" + act.getPackageName() + "/" + videoResourceID);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(act, videoURI);
        // When no frame is found this is null, which getView passes to setImageBitmap, leaving the
        // poster empty.
        Bitmap bitmap = retriever.getFrameAtTime(100000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        try {
            retriever.release();
        } catch (IOException e) {
            // The frame is already taken, so a failed release leaves nothing to undo.
        }

        return bitmap;
    }
}

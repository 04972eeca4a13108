/*
 * Supplies list rows for local videos, each showing a title and a thumbnail that an ImageLoader
 * fetches by media id, recycling row views through a ViewHolder kept in the view's tag. A
 * position-keyed selection map decides the highlight; setNewSelection, removeSelection and
 * clearSelection change it and then call notifyDataSetChanged so the visible rows repaint.
 * getThumbnail reads a mini thumbnail from the system media store, and the LoadThumbnail task runs
 * that read on a worker thread and sets the result on an image view.
 */
package com.prirerix.maxplayerpro.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.lazy.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LocalVideoListAdapter extends BaseAdapter{
	List<Video> songList;
    LayoutInflater inflater;
    /**
     * getView highlights any position that has an entry, whatever its value, while
     * isPositionChecked returns the stored value, or false when there is none.
     */
    private  HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
    
    ImageLoader loader;
    Activity act;
	public LocalVideoListAdapter(Activity activity ,List<Video> songList) {
		this.act = activity;
		this.songList = songList;
		inflater = LayoutInflater.from(activity);

		loader = new ImageLoader(act, 50, false);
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.local_video_listview_items, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.lcVideoTitle);
			holder.artist = (TextView) convertView.findViewById(R.id.lcVideoArtist);
			holder.poster = (ImageView) convertView.findViewById(R.id.lcVideoImage);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.artist.setText("");
		holder.title.setText(songList.get(position).getTitle());

		// findViewById gives null when the layout lacks that id, and then the image load is
		// skipped.
		if (holder.poster != null) {
			// The thumbnail is looked up by the video's media id string, not by its path.
			loader.DisplayImage(songList.get(position).getId(), holder.poster);
		}

		// Setting the selector first removes a highlight left from the row's previous position.
		convertView.setBackgroundResource(R.drawable.foreground_list_selector);
		
		if(mSelection.get(position) != null){
            convertView.setBackgroundColor(Color.parseColor("#f8d58f"));// highlight the selected position
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView title;
		TextView artist;
		ImageView poster;
	}

	public void setNewSelection(int position, boolean value) {
		mSelection.put(position, value);
		// The list then rebinds its visible rows, so the highlight follows the map.
		notifyDataSetChanged();
	}

	public boolean isPositionChecked(int position) {
		Boolean result = mSelection.get(position);
		return result == null ? false : result;
	}

	public Set<Integer> getCurrentCheckedPosition() {
		// This is the map's live key view: later selection calls change it, but once
		// clearSelection swaps in a new map it no longer follows.
		return mSelection.keySet();
	}

	public void removeSelection(int position) {
		mSelection.remove(position);
		notifyDataSetChanged();
	}

	public void clearSelection() {
		mSelection = new HashMap<Integer, Boolean>();
		notifyDataSetChanged();
	}


	// Get Video thumb from local system
	public Bitmap getThumbnail(int position){
		// The id must parse as a long; a non-numeric id throws NumberFormatException from here.
		Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(act.getContentResolver(), Long.parseLong(songList.get(position).getId()),
		        					    MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());
		return thumbnail;
	}
	
	/**
	 * Load thumbnail. The task holds the view passed in; if that view is recycled before the task
	 * ends, the image lands on another row.
	 */
	class LoadThumbnail extends AsyncTask<Void, Void, Bitmap>
	{
		int position;
		ImageView thumbnailContainer;
		public LoadThumbnail (int p, ImageView imgView){
			this.position = p;
			this.thumbnailContainer = imgView;
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			// Runs on a worker thread, so the media store read does not block the UI thread.
			return getThumbnail(position);
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			// A null bitmap, when the store yields no thumbnail, falls back to a fixed drawable
			// resource.
			if(result == null){
				thumbnailContainer.setImageDrawable(act.getResources().getDrawable(R.drawable.adele));
			}else{
				thumbnailContainer.setImageBitmap(result);
			}
			super.onPostExecute(result);
		}
	}
}

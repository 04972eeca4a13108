/*
 * Supplies list rows for feed entries held as Video objects, each showing a title and a poster
 * that an OnlineImageLoader fetches by the entry's path. Rows are recycled through a ViewHolder in
 * the view's tag. A position-keyed map, tested only for a present key, picks a fixed highlight
 * color over the selector background.
 */
package com.prirerix.maxplayerpro.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.javafiles.Video;
import com.prirerix.maxplayerpro.lazy.OnlineImageLoader;

import java.util.HashMap;
import java.util.List;

public class RssfeedAdapter extends BaseAdapter {
	List<Video> feedList;
	LayoutInflater inflater;
	Activity activity;
	
	private  HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();
	OnlineImageLoader loader ;
	
	
	public RssfeedAdapter(Activity act, List<Video> videoList) {
		this.inflater = LayoutInflater.from(act);
		this.feedList = videoList;
		this.activity = act;

		loader = new OnlineImageLoader(act, 70, true);
	}
	
	@Override
	public int getCount() {
		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedList.get(position);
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

		// Cleared on each bind so a recycled row shows no text left from another entry.
		holder.artist.setText("");
		holder.title.setText(feedList.get(position).getTitle());

		if (holder.poster != null) {
			// Appending an empty string turns a null path into the text null rather than passing
			// null to the loader.
			loader.DisplayImage(feedList.get(position).getPath() + "", holder.poster);
		}

		// Set first so a recycled row loses an old highlight; the check below reapplies it only
		// for a selected position.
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
}

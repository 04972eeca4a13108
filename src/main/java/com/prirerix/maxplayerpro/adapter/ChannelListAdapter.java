/*
 * Backs a list of playlist rows from a Video list. Each row reuses the local video item layout and
 * is filled with the Video's title and its videoResourceId, shown as an image resource. Rows are
 * recycled through a ViewHolder kept in the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.prirerix.maxplayerpro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.maxplayerpro.R;
import com.prirerix.maxplayerpro.javafiles.Video;

import java.util.List;

/**
 * Adapter for the cartoon playlists; each row shows the playlist's drawable and title.
 */
public class ChannelListAdapter extends BaseAdapter {
	List<Video> channelList;
	LayoutInflater inflater;

	public ChannelListAdapter(Activity activity, List<Video> channelList) {
		this.channelList = channelList;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return channelList.size();
	}

	@Override
	public Object getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they carry no meaning beyond the current order of
		// channelList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is offered. Only then is a row inflated and its
		// holder attached as the tag that the else branch reads back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.local_video_listview_items, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.lcVideoTitle);
			holder.poster = (ImageView) convertView.findViewById(R.id.lcVideoImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(channelList.get(position).getTitle());
		holder.poster.setImageResource(channelList.get(position).getVideoResourceId());
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		ImageView poster;
	}
}

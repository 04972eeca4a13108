/*
 * Reads every video the system media store lists under external storage and turns each row into a
 * Video holding its title, file path and media id, in the order the cursor returns them.
 */
package com.prirerix.maxplayerpro.database;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.prirerix.maxplayerpro.javafiles.Video;

import java.util.ArrayList;
import java.util.List;

public class SystemMediaQuery {

	public static List<Video> getTrackList(Context c){

		List<Video> videoList = new ArrayList<Video>();
		String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, 
				                          MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MINI_THUMB_MAGIC};
		
		Cursor cursor = c.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						                                         projection, null, null, null + " ASC");
		
		// On an empty result isAfterLast is already true, so the loop never runs and an empty list
		// comes back.
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
				Video song = new Video();
			     
				// Columns are found by name on each pass, so projection order does not matter; a
				// name the cursor lacks throws.
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
				song.setTitle(cursor.getString(columnIndex));
				
				columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
				song.setPath(cursor.getString(columnIndex));
				
				columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
				// The id is kept as text; LocalVideoListAdapter later parses it as a long to fetch
				// a thumbnail.
				song.setId(cursor.getString(columnIndex));

				 
			    videoList.add(song);
			    cursor.moveToNext();
		}
		
		cursor.close();
		return videoList;
	}
	
	
}

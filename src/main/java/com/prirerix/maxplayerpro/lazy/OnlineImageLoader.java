package com.prirerix.maxplayerpro.lazy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * ImageLoader whose picture is a frame of the online video at the given URL.
 */
public class OnlineImageLoader extends ImageLoader {

	public OnlineImageLoader(Activity activity, int size, boolean keepInMemory) {
		super(activity, size, keepInMemory);
	}

	@Override
	protected Bitmap getBitmap(String url) {
		// try-with-resources closes the retriever even when setDataSource throws.
		try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
			retriever.setDataSource(url, new HashMap<String, String>());
			return retriever.getFrameAtTime();
		} catch (Exception e) {
			return null;
		}
	}
}

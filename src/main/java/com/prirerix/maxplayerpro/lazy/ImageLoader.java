package com.prirerix.maxplayerpro.lazy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.prirerix.maxplayerpro.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a video's MediaStore thumbnail, loaded off the UI thread and scaled so its longer side is
 * size pixels; adele stands in until it comes or where there is none.
 */
public class ImageLoader {

	Activity act;
	int size;
	boolean keepInMemory;
	/**
	 * Keyed by id, and filled only when keepInMemory is set.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The id each view waits for, so a recycled row is not given another row's image.
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three thumbnails load at once.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	public ImageLoader(Activity activity, int size, boolean keepInMemory) {
		this.act = activity;
		this.size = size;
		this.keepInMemory = keepInMemory;
	}

	public void DisplayImage(final String id, final ImageView imageView) {
		// The view is recorded before the cache check, so a still-pending load for this view's
		// earlier id cannot overwrite it.
		imageViews.put(imageView, id);
		Bitmap cached = memoryCache.get(id);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// The placeholder shows at once and replaces whatever a recycled row showed before.
		imageView.setImageResource(R.drawable.adele);
		executor.execute(() -> {
			Bitmap bitmap = scale(getBitmap(id));
			// With no thumbnail the placeholder stays.
			if (bitmap == null) {
				return;
			}
			if (keepInMemory) {
				memoryCache.put(id, bitmap);
			}
			act.runOnUiThread(() -> {
				// The bitmap is set only if the view still waits for this id. A view rebound to
				// another id in the meantime keeps its own image.
				if (id.equals(imageViews.get(imageView))) {
					imageView.setImageBitmap(bitmap);
				}
			});
		});
	}

	/**
	 * Here the id must be a numeric MediaStore id; anything else gives null.
	 */
	protected Bitmap getBitmap(String id) {
		try {
			return MediaStore.Video.Thumbnails.getThumbnail(act.getContentResolver(),
					Long.parseLong(id), MediaStore.Video.Thumbnails.MINI_KIND, null);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private Bitmap scale(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The longer side becomes size. For example, size 100 and 320x240 give ratio 0.3125 and
		// 100x75, and size 50 scales an 8x8 bitmap to 50x50. Math.max keeps each side at least 1
		// pixel for very thin images.
		float ratio = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
				Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
	}
}

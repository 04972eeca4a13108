/*
 * Lets the player switch between the video's own proportions and filling the view. In FULL_SCREEN
 * the measure step takes all the space the parent offers; otherwise VideoView's own measuring
 * applies.
 */
package com.prirerix.maxplayerpro.javafiles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that either keeps the video's own aspect or stretches to the whole view.
 */
public class MyVideoView extends VideoView {

	public enum DisplayMode {
		FULL_SCREEN, ORIGINAL
	}

	private DisplayMode displayMode = DisplayMode.ORIGINAL;

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		// Measurement depends on the mode, so a layout pass is requested for the change to show.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (displayMode == DisplayMode.FULL_SCREEN) {
			// getDefaultSize with 0 gives the spec's size for EXACTLY and AT_MOST, and 0 for
			// UNSPECIFIED.
			setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
					getDefaultSize(0, heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}

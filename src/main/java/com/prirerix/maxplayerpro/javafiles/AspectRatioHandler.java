package com.prirerix.maxplayerpro.javafiles;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Keeps the view, player and context for aspect switching; each click switches the view between
 * DEFAULT and ORIGINAL.
 */
 public class AspectRatioHandler implements View.OnClickListener{
	 
	 MyVideoView videoView;
	 MediaPlayer mp;
	 Context context;
	 MyVideoView.DisplayMode DEFAULT = MyVideoView.DisplayMode.FULL_SCREEN;
	 int CLICK_TIME =1;
	 public AspectRatioHandler(Context c, MyVideoView view,MediaPlayer mediaPlayer)
	 {
		 this.videoView = view;
		 mp = mediaPlayer;
		 context = c;
		 
	 }

	 @Override
	 public void onClick(View v){
		 if (CLICK_TIME % 2 == 1) {
			 videoView.setDisplayMode(DEFAULT);
		 } else {
			 videoView.setDisplayMode(MyVideoView.DisplayMode.ORIGINAL);
		 }
		 CLICK_TIME++;
	 }
 }

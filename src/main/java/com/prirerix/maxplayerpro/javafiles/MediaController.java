/*
 * Shows or hides a controller layout on touch, fading it in when it appears and out when it goes.
 */
package com.prirerix.maxplayerpro.javafiles;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.prirerix.maxplayerpro.R;

public class MediaController implements View.OnTouchListener {

    Animation upAnimation;
    Animation downAnimation;
    float xDown;
    float yDown;
    float xUp;
    float yUp;
    LinearLayout controller;
    Context context;

    public MediaController(Context c, LinearLayout mController) {
        context = c;
        controller = mController;
        downAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        upAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
    }

    /**
     * Chooses by current visibility, so each call flips the layout: VISIBLE becomes GONE with the
     * fade-out, and anything else becomes VISIBLE with the fade-in.
     */
    private void toggleController() {
        if (controller.getVisibility() == View.VISIBLE) {
            controller.setAnimation(downAnimation);
            downAnimation.start();
            controller.setVisibility(View.GONE);
        } else {
            controller.setAnimation(upAnimation);
            upAnimation.start();
            controller.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        toggleController();
        // Every touch event delivered here toggles once, whatever its action, and returning false
        // lets the view's own touch handling run as well.
        return false;

    }
}

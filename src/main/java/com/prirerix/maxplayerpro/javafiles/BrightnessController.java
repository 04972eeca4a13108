/*
 * Steps the current window's brightness from the player's brightness button, starting from the
 * system brightness read once at construction. The constructor also switches the system to manual
 * brightness mode.
 */
package com.prirerix.maxplayerpro.javafiles;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.prirerix.maxplayerpro.R;

public class BrightnessController implements View.OnClickListener {

	float BRIGHTNESS = 0, CURRENT_BRIGHTNESS = 0;
	int INCREASE_FACTOR = 10;
	WindowManager.LayoutParams lp;
	Activity act;

	public BrightnessController(Activity activity) {
		act = activity;
		lp = activity.getWindow().getAttributes();
		try {
			CURRENT_BRIGHTNESS = Settings.System.getInt(
					act.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
			// System brightness runs 0 to 255 and window brightness 0 to 1, so a reading of 153
			// starts at 0.6.
			BRIGHTNESS = CURRENT_BRIGHTNESS / 255;
			// Written after the read, so a refused write still leaves the button working.
			Settings.System.putInt(activity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		} catch (Exception e) {
			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBrightness) {
			// Stays at zero when the read failed or the system value was 0, and then taps do
			// nothing.
			if (CURRENT_BRIGHTNESS != 0) {
				// step the window brightness up, wrapping back to dim past full
				BRIGHTNESS += 0.2f;
				// From 0.1, taps give about 0.3, 0.5, 0.7 and 0.9; the next reaches about 1.1 and
				// wraps to 0.1.
				if (BRIGHTNESS > 1) {
					BRIGHTNESS = 0.1f;
					lp.screenBrightness = BRIGHTNESS;
					act.getWindow().setAttributes(lp);
				} else {
					lp.screenBrightness = BRIGHTNESS;
					act.getWindow().setAttributes(lp);
				}
			}
		}
	}
}

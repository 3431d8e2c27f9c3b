/*
 * Touch listener that hides the soft keyboard from the focused view when the keyboard is active;
 * it returns false so the touch is not consumed and still reaches the view's normal handling.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.MotionEvent;
import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

final class KeyboardDismissTouchListener implements View.OnTouchListener {

	private SettingAddressEditActivity activity;
	
	KeyboardDismissTouchListener(SettingAddressEditActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (DensityUtils.isKeyboardActive(activity.activity) && activity.getCurrentFocus() != null) {
			
			DensityUtils.hideKeyboard(activity.activity, activity.getCurrentFocus());
		}
		return false;
	}
}

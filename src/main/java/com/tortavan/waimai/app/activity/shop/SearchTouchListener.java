/*
 * When the attached view is touched while the soft keyboard is shown, hides it from whichever view
 * holds focus. Returning false lets the touch still reach the view.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.MotionEvent;
import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

final class SearchTouchListener implements View.OnTouchListener {
	private ShopSearchActivity activity;

	SearchTouchListener(ShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (DensityUtils.isKeyboardShown(activity.activity)) {
			if (activity.getCurrentFocus() != null) {
				DensityUtils.hideKeyboard(activity.activity, activity.getCurrentFocus());
			}
		}
		return false;
	}
}

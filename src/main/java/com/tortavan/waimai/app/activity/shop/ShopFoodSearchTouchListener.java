/*
 * Touch listener that hides the soft keyboard from the currently focused view whenever the input
 * method is active.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.MotionEvent;
import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

/**
 * 查找框触屏事件监听器
 * 
 */
final class ShopFoodSearchTouchListener implements View.OnTouchListener {
	
	private ShopFoodSearchActivity activity;

	ShopFoodSearchTouchListener(ShopFoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// 按下时隐藏软键盘
		if (DensityUtils.isSoftInputActive(activity.activity)) {
			if (activity.getCurrentFocus() != null) {
				DensityUtils.hideKeyboard(activity.activity, activity.getCurrentFocus());
			}
		}
		// Returns false so the touch is not consumed, and scrolling and clicks still reach the
		// view.
		return false;
	}

}

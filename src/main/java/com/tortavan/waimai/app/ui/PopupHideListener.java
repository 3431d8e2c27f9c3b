/*
 * Hide-animation listener that sets the menu view GONE when the animation ends, which is how
 * MenuPopupWindow.hide finally removes the panel.
 */
package com.tortavan.waimai.app.ui;

import android.view.View;
import android.view.animation.Animation;

final class PopupHideListener implements Animation.AnimationListener {
	
	private final View view;
	
	PopupHideListener(MenuPopupWindow m, View v) {
		view = v;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {		
	}
}

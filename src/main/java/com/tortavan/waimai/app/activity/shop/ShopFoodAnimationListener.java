/*
 * Cart hide animation listener that sets the activity's cartPanel to GONE when the animation ends,
 * so the panel stays hidden after sliding out. Start and repeat do nothing.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;
import android.view.animation.Animation;

/**
 * 购物车隐藏动画监听器
 * 
 */
final class ShopFoodAnimationListener implements Animation.AnimationListener {

	private ShopFoodActivity activity;

	ShopFoodAnimationListener(ShopFoodActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// 隐藏动画结束后，隐藏该容器
		activity.cartPanel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}

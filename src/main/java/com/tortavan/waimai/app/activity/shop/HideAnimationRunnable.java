/*
 * Fades out and hides the ordering screen's mask view. HideButtonCallback posts this on the
 * activity's handler 200 ms after hiding the drawer arrow.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tortavan.waimai.app.R;

/**
 * 隐藏动画线程类
 * 
 */
final class HideAnimationRunnable implements Runnable {
	/**
	 * 隐藏按钮类
	 */
	private HideButtonCallback callback;
	
	/**
	 * 构造函数
	 */
	HideAnimationRunnable(HideButtonCallback hideButtonCallback) {
		this.callback = hideButtonCallback;
	}
	
	@Override
	public final void run() {
		// 隐藏遮罩
        Animation mAnimation = AnimationUtils.loadAnimation(callback.activity.activity, R.anim.short_fade_out);
        // The fade-out animation is attached before the visibility change, so the mask fades out
        // instead of vanishing at once. INVISIBLE keeps the mask's layout space.
        callback.activity.maskView.setAnimation(mAnimation);
        callback.activity.maskView.setVisibility(View.INVISIBLE);
	}

}

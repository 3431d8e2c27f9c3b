/*
 * Runs when the widget's button hides. The drawer arrow is removed at once, and the mask fade-out
 * is posted 200 ms later through HideAnimationRunnable.
 */
package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.widget.view.HideButtonListener;

import android.view.View;

/**
 * 隐藏按钮时处理类
 * 
 */
final class HideButtonCallback implements HideButtonListener {
	/**
     * 主界面类
     */
    final ShopFoodActivity activity;
    
    /**
     * 构造函数
     */
	HideButtonCallback(ShopFoodActivity shopFoodActivity) {
		// Package-visible and final so that HideAnimationRunnable can reach the activity through
		// this callback.
		this.activity = shopFoodActivity;
	}

	/**
     * 隐藏按钮回调方法
     */
	@Override
	public final void hide() {
		// 隐藏抽屉箭头
        activity.drawerArrow.setVisibility(View.GONE);
        
        // 延迟隐藏遮罩
        activity.handler.postDelayed(new HideAnimationRunnable(this), 200);
	}

}

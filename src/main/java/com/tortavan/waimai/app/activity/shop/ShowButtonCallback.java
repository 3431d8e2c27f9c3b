/*
 * Shows the ordering screen's mask view when the widget's button-show callback fires.
 * HideButtonCallback and HideAnimationRunnable later fade it out.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;

import com.tortavan.waimai.app.widget.view.ShowButtonListener;

/**
 * 显示按钮时处理类
 * 
 */
final class ShowButtonCallback implements ShowButtonListener {
	/**
     * 主界面类
     */
    private ShopFoodActivity activity;
    
    /**
     * 构造函数
     */
	ShowButtonCallback(ShopFoodActivity shopFoodActivity) {
		this.activity = shopFoodActivity;
	}

	/**
     * 按钮显示回调方法
     */
	@Override
	public final void show() {
		// 显示遮罩
        activity.maskView.setVisibility(View.VISIBLE);
	}
}

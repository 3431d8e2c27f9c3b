/*
 * Makes the ordering screen's drawer arrow visible when the widget's show callback fires.
 * HideButtonCallback sets the same arrow to GONE.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;

import com.tortavan.waimai.app.widget.view.ShowCallback;

/**
 * 食品界面显示回调类
 * 
 */
final class FoodShowCallback implements ShowCallback {
	/**
     * 主界面类
     */
    private ShopFoodActivity activity;
    
    /**
     * 构造函数
     */
	FoodShowCallback(ShopFoodActivity shopFoodActivity) {
		this.activity = shopFoodActivity;
	}
	
	@Override
	public final void show() {
		// 显示抽屉箭头
		this.activity.drawerArrow.setVisibility(View.VISIBLE);
	}

}

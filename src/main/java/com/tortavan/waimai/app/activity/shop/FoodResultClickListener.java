/*
 * Dialog button handler that ends the ordering screen with RESULT_OK. The screen that started it
 * for a result receives that code; the pressed button is ignored.
 */
package com.tortavan.waimai.app.activity.shop;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 食品界面结果点击处理类
 * 
 */
final class FoodResultClickListener implements DialogInterface.OnClickListener {
	/**
     * 主界面类
     */
    private ShopFoodActivity activity;
    
    /**
     * 构造函数
     */
	FoodResultClickListener(ShopFoodActivity shopFoodActivity) {
		this.activity = shopFoodActivity;
	}

	/**
     * 点击方法
     */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// 关闭商铺点菜界面
        this.activity.setResult(Activity.RESULT_OK);
        // setResult has to run before finish, or the caller would not receive RESULT_OK.
        this.activity.finish();
	}

}

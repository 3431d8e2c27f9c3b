/*
 * Hides the location screen's soft keyboard, tied to its address input, whenever the watched view
 * is touched while the keyboard is showing.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.MotionEvent;
import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

/**
 * 地址搜索框触摸侦听类
 * 
 */
final class LocationKeyboardTouchListener implements View.OnTouchListener {
    /**
     * 地址搜索界面类
     */
    private LocationSearchActivity activity;

    /**
     * 构造函数
     */
    LocationKeyboardTouchListener(LocationSearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    
    /**
     * 触摸时侦听
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // 隐藏键盘
        if (DensityUtils.isSoftInputActive(this.activity.activity)) {
            DensityUtils.hideSoftInput(this.activity.activity, this.activity.addressInput);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }

}

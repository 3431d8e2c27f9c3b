/*
 * Hides the location screen's soft keyboard when a touch starts on the watched list, but only if
 * the keyboard is showing.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.MotionEvent;
import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

/**
 * 地址搜索列表触摸侦听类
 * 
 */
final class LocationTouchListener implements View.OnTouchListener {
    /**
     * 地址搜索界面类
     */
    private LocationSearchActivity activity;

    /**
     * 构造函数
     */
    LocationTouchListener(LocationSearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    
    /**
     * 触摸时侦听
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // 隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so one gesture hides the keyboard once rather than on
            // every move event.
            if (DensityUtils.isSoftInputActive(activity.activity)) {
                DensityUtils.hideSoftInput(activity.activity, activity.addressInput);
            }
        }
        // The touch is not consumed, so the list still scrolls and takes clicks.
        return false;
    }

}

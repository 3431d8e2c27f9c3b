/*
 * When a home-screen menu popup closes, the menu label's drawable returns to the down arrow and
 * its text to the base text colour.
 */
package com.tortavan.waimai.app.activity.shop;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;

/**
 * 菜单弹出窗口关闭侦听类
 * 
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * 主界面类
     */
    private HomeActivity activity;

    /**
     * 菜单文字
     */
    private final TextView menuText;

    /**
     * 构造函数
     */
    PopupDismissListener(HomeActivity homeActivity, TextView menuArrow) {
        this.activity = homeActivity;
        this.menuText = menuArrow;
    }

    /**
     * 弹出窗口关闭侦听方法
     */
    @Override
    public final void onDismiss() {
    	// This runs on every dismissal of the popup, whether by an outside tap or a call to
    	// dismiss.
    	AppLogger.setTextDrawableAndColor(this.activity.activity, this.menuText, R.drawable.ad_menu_down, R.color.base_text_color);
    }
}

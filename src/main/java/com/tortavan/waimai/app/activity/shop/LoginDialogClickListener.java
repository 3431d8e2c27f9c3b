/*
 * Dialog button handler that opens the login screen from the shop detail screen. It goes through
 * ShopActivity.startActivityForResult with request code 10001 and no bundle, whichever button was
 * pressed.
 */
package com.tortavan.waimai.app.activity.shop;

import android.content.DialogInterface;

import com.tortavan.waimai.app.activity.user.UserLoginActivity;

/**
 * 登录对话框按钮点击处理类
 * 
 */
final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 界面
     */
    private ShopActivity activity;

    /**
     * 构造函数
     * 
     * @param act 商铺详情界面
     */
    LoginDialogClickListener(final ShopActivity act) {
        this.activity = act;
    }

    /**
     * 点击方法
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 跳转至登录界面
        ShopActivity.startActivityForResult(this.activity.activity, UserLoginActivity.class, 10001, null);
    }

}

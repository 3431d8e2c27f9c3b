/*
 * Dialog button handler that closes the shop detail screen it was built with. It ignores which
 * button was pressed.
 */
package com.tortavan.waimai.app.activity.shop;

import android.content.DialogInterface;

/**
 * 完成对话框按钮点击处理类
 * 
 */
final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 界面
     */
    private ShopActivity activity;
    
    /**
     * 构造函数
     * 
     * @param act 商铺详情界面
     */
    FinishDialogClickListener(final ShopActivity act) {
        this.activity = act;
    }

    /**
     * 点击方法
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 关闭商铺详情界面
        this.activity.finish();
    }

}

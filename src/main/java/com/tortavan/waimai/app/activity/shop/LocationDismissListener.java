/*
 * Runs when the location dialog closes. If location is still disabled on the device, the home
 * screen switches to its invalid-address state.
 */
package com.tortavan.waimai.app.activity.shop;

import android.content.DialogInterface;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.util.DensityUtils;

/**
 * 对话框消失侦听类
 * 
 */
final class LocationDismissListener implements DialogInterface.OnDismissListener {
	/**
     * 主界面类
     */
    private HomeActivity activity;
    
    /**
     * 构造函数
     */
	LocationDismissListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

    /**
     * 对话框消失时
     */
    @Override
	public final void onDismiss(final DialogInterface dialog) {
	    // The adapter gets mode 1 and no items, the empty footer shows, the address reads as
	    // invalid, and the map area stops taking taps.
	    if (!DensityUtils.isLocationEnabled(this.activity.activity)) {
	        // 地址无效
	        this.activity.shopAdapter.setMode(1);
	        this.activity.shopAdapter.appendItems(null, false);
	        this.activity.showFooterEmpty();
	        this.activity.setAddress(this.activity.getString(R.string.location_invalid));
	        this.activity.mapLayout.setClickable(false);
	    }
	}
}

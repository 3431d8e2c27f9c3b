/*
 * Handler that, on a message whose what is 100, hides the Baidu map info window if one is set and
 * clears the marker-selected flag; other messages are ignored.
 */
package com.tortavan.waimai.app.activity.shop;

import android.os.Handler;
import android.os.Message;

/**
 * 隐藏地图信息窗口的Handler
 * 
 */
final class ShopMapHandler extends Handler {
	
	private ShopMapActivity activity;
	
	ShopMapHandler(ShopMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 100) {
			// 关闭之前的窗口
			if (this.activity.infoWindow != null) {
				this.activity.baiduMap.hideInfoWindow();
				// 标记
				this.activity.markerSelected = false;
			}
		}
	}
}

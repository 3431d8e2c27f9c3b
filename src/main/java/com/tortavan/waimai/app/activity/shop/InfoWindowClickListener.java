/*
 * Hides the shop map's info window when it is tapped, but only while markerSelected says it is
 * open, and clears that flag so MarkerClickListener's toggle stays in step.
 */
package com.tortavan.waimai.app.activity.shop;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;

final class InfoWindowClickListener implements OnInfoWindowClickListener {
	private ShopMapActivity activity;

	InfoWindowClickListener(ShopMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInfoWindowClick() {
		if (activity.markerSelected) {
			activity.baiduMap.hideInfoWindow();
			activity.markerSelected = false;
		}
	}
}

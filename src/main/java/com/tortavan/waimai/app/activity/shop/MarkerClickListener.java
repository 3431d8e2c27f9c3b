/*
 * Toggles the info window each time the shop marker is tapped, keeping markerSelected equal to
 * whether it is shown. Other markers are ignored, and false is always returned.
 */
package com.tortavan.waimai.app.activity.shop;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	private ShopMapActivity activity;

	MarkerClickListener(ShopMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		if (marker == activity.shopMarker) {
			if (activity.markerSelected) {
				activity.baiduMap.hideInfoWindow();
				activity.markerSelected = false;
			} else {
				activity.baiduMap.showInfoWindow(activity.infoWindow);
				activity.markerSelected = true;
			}
		}
		return false;
	}
}

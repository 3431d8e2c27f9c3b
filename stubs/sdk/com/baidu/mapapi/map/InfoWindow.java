// Stand-in for the Baidu map SDK's info window (com.baidu.mapapi.map.InfoWindow and its click
// listener): a view shown above a point, offset by yOffset pixels.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	final BitmapDescriptor content;
	final LatLng position;
	final int yOffset;
	final OnInfoWindowClickListener listener;

	/**
	 * This is the only constructor here; the SDK also has one that takes a View directly, with no
	 * click listener.
	 */
	public InfoWindow(BitmapDescriptor content, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		this.content = content;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	public interface OnInfoWindowClickListener {

		void onInfoWindowClick();
	}
}

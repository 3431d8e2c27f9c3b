// Stand-in for the Baidu map SDK's image handle (com.baidu.mapapi.map.BitmapDescriptor): a drawable
// resource id or a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	final int resourceId;
	final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}

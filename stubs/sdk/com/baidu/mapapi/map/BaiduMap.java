// Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map.BaiduMap): keeps the map status (zoom,
// centre), the markers and the shown info window for its MapView, which draws them and hands taps on
// a marker to the marker click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView view;
	float zoom = 12;
	LatLng center = new LatLng(0, 0);
	final List<Marker> markers = new ArrayList<Marker>();
	InfoWindow infoWindow;
	OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		if (update.target != null) {
			center = update.target;
		}
		view.requestLayout();
		view.invalidate();
	}

	/**
	 * Takes only MarkerOptions and returns a Marker, where the SDK's addOverlay takes any
	 * OverlayOptions and returns an Overlay that callers cast.
	 */
	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		view.showInfoView(window);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.hideInfoView();
			infoWindow = null;
		}
	}

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}
}

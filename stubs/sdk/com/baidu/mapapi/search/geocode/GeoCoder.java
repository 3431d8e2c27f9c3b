// Stand-in for the Baidu map geocoder (com.baidu.mapapi.search.geocode.GeoCoder): reverseGeoCode
// answers, on the main looper, with the places of the stand-in's place list within 3 km of the point,
// nearest first (RESULT_NOT_FOUND and no list when there is none).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

	private static final double RADIUS = 3000;

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns nothing, where the SDK's reverseGeoCode returns whether the request was sent.
	 */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		List<PoiInfo> list = new ArrayList<PoiInfo>();
		if (option.location != null) {
			for (PlaceTable.Place p : PlaceTable.near(option.location.latitude,
					option.location.longitude, RADIUS)) {
				PoiInfo info = new PoiInfo();
				info.name = p.name;
				info.city = p.city;
				info.location = new LatLng(p.lat, p.lng);
				list.add(info);
			}
		}
		if (list.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.pois = list;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}

	/** No result is delivered after this. */
	public void destroy() {
		listener = null;
	}
}

// Stand-in for the Baidu map place search (com.baidu.mapapi.search.poi.PoiSearch): searchInCity finds
// the places of the stand-in's place list in the city that contain the keyword, 10 a page, and
// delivers them on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	private static final int PAGE_SIZE = 10;

	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns nothing, where the SDK's searchInCity returns whether the request was sent.
	 */
	public void searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult();
		List<PlaceTable.Place> found = PlaceTable.find(option.keyword, option.city);
		List<PoiInfo> page = new ArrayList<PoiInfo>();
		for (int i = option.pageNum * PAGE_SIZE; i >= 0 && i < found.size()
				&& page.size() < PAGE_SIZE; i++) {
			PlaceTable.Place p = found.get(i);
			PoiInfo info = new PoiInfo();
			info.name = p.name;
			info.city = p.city;
			info.location = new LatLng(p.lat, p.lng);
			page.add(info);
		}
		if (page.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.pois = page;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}

	/** No result is delivered after this. */
	public void destroy() {
		listener = null;
	}
}

/*
 * Receives map geocoding callbacks for the address edit screen. Both callbacks hide the progress
 * bar if it exists; the reverse-geocode callback also replaces the activity's suggestion list with
 * the names of the result's POIs and asks the activity to show them.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;

import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class GeoCodeResultListener implements OnGetGeoCoderResultListener {

	private SettingAddressEditActivity activity;
	
	GeoCodeResultListener(SettingAddressEditActivity activity) {

		this.activity = activity;
	}
	
	@Override
	public final void onGetGeoCodeResult(GeoCodeResult result) {

		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.GONE);
		}
		if (result == null || result.error != ERRORNO.NO_ERROR) {
		}
	}

	@Override
	public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.GONE);
		}
		if (result == null || result.error != ERRORNO.NO_ERROR) {
		}
		// The list is cleared before the null check, so a null result or one without a POI list
		// still leads to an empty list being shown.
		activity.suggestions.clear();
		if (result != null && result.getPoiList() != null) {
			for (int i = 0; i < result.getPoiList().size(); i++) {
				activity.suggestions.add(result.getPoiList().get(i).name);
			}
		}
		activity.showSuggestions();
	}
}

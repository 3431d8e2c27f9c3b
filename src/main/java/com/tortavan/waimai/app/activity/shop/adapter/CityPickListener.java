/*
 * On a city tap, writes that city's name into both the address and the city of the app's current
 * location, copies its latitude and longitude, and closes the activity with RESULT_OK.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.app.Activity;

import com.tortavan.waimai.app.vo.CityVO;
import com.tortavan.waimai.app.widget.view.ContentItemClickListener;

final class CityPickListener implements ContentItemClickListener {
	private CityAdapter cityAdapter;

	CityPickListener(CityAdapter adapter) {
		this.cityAdapter = adapter;
	}

	@Override
	public final void onItemClick(Object object) {
		// The clicked object must be a CityVO, or the cast throws.
		CityVO cvo = (CityVO) object;
		this.cityAdapter.activity.app.getCurrentLocation().setAddr(
				cvo.getCity_name());
		this.cityAdapter.activity.app.getCurrentLocation().setCity(
				cvo.getCity_name());
		this.cityAdapter.activity.app.getCurrentLocation().setLat(
				cvo.getCity_lat());
		this.cityAdapter.activity.app.getCurrentLocation().setLng(
				cvo.getCity_lng());
		this.cityAdapter.activity.setResult(Activity.RESULT_OK);
		this.cityAdapter.activity.finish();
	}
}

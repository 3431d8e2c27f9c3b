/*
 * Keeps districtId in step with the district field: each non-blank change looks the trimmed text
 * up in districtIdMap, which CityTextWatcher fills when a city with districts is entered.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class DistrictTextWatcher implements TextWatcher {

	private SettingAddressEditActivity activity;

	DistrictTextWatcher(SettingAddressEditActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
		String text = s.toString().trim();
		if (!TextUtils.isEmpty(text)) {
			// Blank text leaves the previous districtId in place.
			this.activity.districtId = this.activity.districtIdMap.get(text);
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		
	}
}

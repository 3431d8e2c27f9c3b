/*
 * Watches the city field and, on each non-blank change, looks the trimmed city name up in the
 * activity's maps. It sets cityId, rebuilds the district name array and the district-id map from
 * that city's district list, and puts the first district into the district field.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tortavan.waimai.app.vo.ShippingDistrictVO;

import java.util.List;

final class CityTextWatcher implements TextWatcher {

	private SettingAddressEditActivity activity;
	
	CityTextWatcher(SettingAddressEditActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
		String text = s.toString().trim();
		if (!TextUtils.isEmpty(text)) {
			// cityId is updated even when the city has no entry in cityDistricts below.
			this.activity.cityId = this.activity.cityIdMap.get(text);
			if (this.activity.cityDistricts.containsKey(text)) {
				List<ShippingDistrictVO> districtList = this.activity.cityDistricts.get(text);
				// The district map is cleared only when the city has a district list, so a name
				// without one leaves the previous districts in place.
				this.activity.districtIdMap.clear();
				activity.districtNames = null;
				activity.districtNames = new String[districtList.size()];
				for (int i = 0, size = districtList.size(); i < size; i++) {
					activity.districtNames[i] = districtList.get(i).getDistrict_name();
					activity.districtIdMap.put(districtList.get(i).getDistrict_name(), districtList.get(i).getDistrict_id());
				}
				// With an empty district list the array has length zero and the district field
				// keeps its old text.
				if (activity.districtNames != null && activity.districtNames.length > 0) {
					activity.districtText.setText(activity.districtNames[0]);
				}
			}
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		
	}
}

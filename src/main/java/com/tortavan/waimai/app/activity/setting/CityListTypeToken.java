/*
 * Gson type token for List<ShippingAddressCityVO>, letting a JSON array be parsed into a typed
 * list of cities.
 */
package com.tortavan.waimai.app.activity.setting;

import com.google.gson.reflect.TypeToken;
import com.tortavan.waimai.app.vo.ShippingAddressCityVO;

import java.util.List;

final class CityListTypeToken extends TypeToken<List<ShippingAddressCityVO>> {
	
	CityListTypeToken(SettingAddressEditActivity activity) {}
}

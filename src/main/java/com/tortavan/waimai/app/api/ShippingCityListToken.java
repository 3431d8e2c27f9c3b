/*
 * Gson type token carrying List<ShippingAddressCityVO> as the decode target for
 * ShippingCityListRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShippingAddressCityVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ShippingCityListToken extends TypeToken<List<ShippingAddressCityVO>> {
    ShippingCityListToken(ShippingCityListRequest request) {}
}

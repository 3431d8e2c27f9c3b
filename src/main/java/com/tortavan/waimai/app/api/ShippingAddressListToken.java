/*
 * Gson type token carrying List<ShippingAddressVO> as the decode target for
 * ShippingAddressListRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ShippingAddressListToken extends TypeToken<List<ShippingAddressVO>> {
    ShippingAddressListToken(ShippingAddressListRequest request) {}
}

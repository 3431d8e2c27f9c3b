/*
 * Gson type token fixing ShippingAddressVO as the decode target for ShippingAddressRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.google.gson.reflect.TypeToken;

final class ShippingAddressToken extends TypeToken<ShippingAddressVO> {
    ShippingAddressToken(ShippingAddressRequest request) {}
}

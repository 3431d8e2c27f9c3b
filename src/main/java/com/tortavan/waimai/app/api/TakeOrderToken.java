/*
 * Gson type token fixing TakeOrderVO as the decode target for TakeOrderRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.TakeOrderVO;
import com.google.gson.reflect.TypeToken;

final class TakeOrderToken extends TypeToken<TakeOrderVO> {
    TakeOrderToken(TakeOrderRequest request) {}
}

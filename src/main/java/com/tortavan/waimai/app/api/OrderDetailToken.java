/*
 * Gson type token fixing OrderDetailVO as the decode target for OrderDetailRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.OrderDetailVO;
import com.google.gson.reflect.TypeToken;

final class OrderDetailToken extends TypeToken<OrderDetailVO> {
    OrderDetailToken(OrderDetailRequest request) {}
}

/*
 * Gson type token for a single OrderVO, used by OrderListRequest when data is not an array.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.OrderVO;
import com.google.gson.reflect.TypeToken;

final class OrderToken extends TypeToken<OrderVO> {
    OrderToken(OrderListRequest request) {}
}

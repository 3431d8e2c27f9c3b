/*
 * Gson type token for List<OrderVO>, used by OrderListRequest when data is a JSON array.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.OrderVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class OrderListToken extends TypeToken<List<OrderVO>> {
    OrderListToken(OrderListRequest request) {}
}

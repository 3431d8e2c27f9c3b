/*
 * Gson type token carrying List<OrderInvoiceVO> so that OrderInvoiceRequest can decode a JSON
 * array.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.OrderInvoiceVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class OrderInvoiceListToken extends TypeToken<List<OrderInvoiceVO>> {
    OrderInvoiceListToken(OrderInvoiceRequest request) {}
}

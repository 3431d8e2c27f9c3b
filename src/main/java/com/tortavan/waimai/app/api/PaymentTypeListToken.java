/*
 * Gson type token carrying List<PaymentType> so that PaymentTypeRequest can decode its data array.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.PaymentType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class PaymentTypeListToken extends TypeToken<List<PaymentType>> {
    PaymentTypeListToken(PaymentTypeRequest request) {}
}

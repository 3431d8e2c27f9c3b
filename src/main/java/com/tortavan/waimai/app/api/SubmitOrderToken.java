/*
 * Gson type token fixing SubmitOrderResult as the decode target for SubmitOrderRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.SubmitOrderResult;
import com.google.gson.reflect.TypeToken;

final class SubmitOrderToken extends TypeToken<SubmitOrderResult> {
    SubmitOrderToken(SubmitOrderRequest request) {}
}

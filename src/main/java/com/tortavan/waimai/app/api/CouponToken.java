/*
 * Gson type token fixing CouponResponseVo as the decode target for CouponRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.CouponResponseVo;
import com.google.gson.reflect.TypeToken;

final class CouponToken extends TypeToken<CouponResponseVo> {
    CouponToken(CouponRequest request) {}
}

/*
 * Decodes the data object of a successful response into the CouponResponseVo that getCoupon
 * returns.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.CouponResponseVo;

import org.json.simple.JSONObject;

/**
 * Coupon查询
 *
 */
public final class CouponRequest extends BaseRequest {
    /**
     * Coupon结果
     */
    private CouponResponseVo coupon;


    /**
     * Coupon结果
     *
     * @return Coupon结果
     */
    public final CouponResponseVo getCoupon() {
        return coupon;
    }


    @Override
    protected final void parseData(JSONObject result) {
        if (result.containsKey("data")) {
            // data must be a JSON object. An array throws ClassCastException, and a null value
            // throws NullPointerException on the next line; BaseRequest swallows both.
            JSONObject data = (JSONObject) result.get("data");
            coupon = AppLogger.fromJson(new CouponToken(this), data.toString());
        }
    }
}

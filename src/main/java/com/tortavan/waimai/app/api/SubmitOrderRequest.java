/*
 * Decodes the data object of a successful order submission into the SubmitOrderResult returned by
 * getResult.
 */
package com.tortavan.waimai.app.api;

import android.text.TextUtils;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.SubmitOrderResult;

import org.json.simple.JSONObject;

/**
 *  生成订单并保存
 */
public final class SubmitOrderRequest extends BaseRequest {
    /**
     * 生成订单并保存结果
     */
    private SubmitOrderResult result;


    /**
     * 获取生成订单结果
     *
     * @return 生成订单结果
     */
    public final SubmitOrderResult getResult() {
        return result;
    }

    /**
     * Inside this method the name result refers to the field, and the response JSON arrives as
     * result1.
     */
    @Override
    protected final void parseData(JSONObject result1) {
        if (result1.containsKey("data")) {
            // A non-object data value throws ClassCastException, which BaseRequest catches.
            JSONObject data = (JSONObject) result1.get("data");
            // A JSONObject always serializes to at least "{}", so this check always passes for an
            // object.
            if (!TextUtils.isEmpty(data.toString())) {
                result = AppLogger.fromJson(new SubmitOrderToken(this), data.toString());
            }
        }

    }
}

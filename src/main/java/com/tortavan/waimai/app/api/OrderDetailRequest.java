/*
 * Decodes the data object of a successful response into the OrderDetailVO returned by
 * getOrderDetail.
 */
package com.tortavan.waimai.app.api;

import android.text.TextUtils;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.OrderDetailVO;

import org.json.simple.JSONObject;

public final class OrderDetailRequest extends BaseRequest {
    /**
     * 获取定单详情结果
     */
    private OrderDetailVO orderDetail;

    /**
     * 获取定单详情返回结果
     *
     * @return orderDetail 获取定单详情返回结果
     */
    public final OrderDetailVO getOrderDetail() {
        return orderDetail;
    }

    @Override
    protected final void parseData(JSONObject result) {
        if (result.containsKey("data")) {
            // A non-object data value throws ClassCastException, and BaseRequest swallows it.
            JSONObject data = (JSONObject) result.get("data");
            // A JSONObject never serializes to an empty string. Even an empty object yields "{}",
            // so this check passes and fromJson still runs.
            if (!TextUtils.isEmpty(data.toString())) {
                orderDetail = AppLogger.fromJson(new OrderDetailToken(this), data.toString());
            }
        }
    }
}

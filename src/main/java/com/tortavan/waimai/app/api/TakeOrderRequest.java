/*
 * Decodes the data object of a successful response into the TakeOrderVO returned by getTakeOrder.
 */
package com.tortavan.waimai.app.api;

import android.text.TextUtils;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.TakeOrderVO;

import org.json.simple.JSONObject;

/**
 *  获取下单信息
 */
public final class TakeOrderRequest extends BaseRequest {
    /**
     * 下单信息
     */
    private TakeOrderVO takeOrder;


    /**
     * 获取下单信息
     *
     * @return 下单信息
     */
    public final TakeOrderVO getTakeOrder() {
        return takeOrder;
    }

    @Override
    protected final void parseData(JSONObject result) {
        if (result.containsKey("data")) {
            // A non-object data value throws ClassCastException, and BaseRequest swallows it.
            JSONObject data = (JSONObject) result.get("data");
            // An empty object still serializes as "{}", so this check passes and fromJson runs.
            if (!TextUtils.isEmpty(data.toString())) {
                takeOrder = AppLogger.fromJson(new TakeOrderToken(this), data.toString());
            }
        }

    }
}

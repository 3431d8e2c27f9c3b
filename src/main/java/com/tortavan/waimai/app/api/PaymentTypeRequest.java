/*
 * Decodes the data array of a successful response into the payment types returned by
 * getPaymentTypes.
 */
package com.tortavan.waimai.app.api;

import android.text.TextUtils;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.PaymentType;

import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 *
 * 获取支付方式
 */
public final class PaymentTypeRequest  extends BaseRequest {
    /**
     * 获取支付方式结果
     */
    private List<PaymentType> paymentTypes;


    /**
     * 获取支付方式结果
     *
     * @return 获取支付方式结果
     */
    public final List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    @Override
    protected final void parseData(JSONObject result) {
        if(result.containsKey("data")){
            // data must be a JSON array. An object throws ClassCastException, which BaseRequest
            // swallows, and paymentTypes keeps its earlier value.
            JSONArray data = (JSONArray)result.get("data");
            // An empty array serializes as "[]", which is not empty text, so fromJson still
            // receives it.
            if(!TextUtils.isEmpty(data.toString())){
                paymentTypes = AppLogger.fromJson(new PaymentTypeListToken(this), data.toString());
            }
        }
    }
}

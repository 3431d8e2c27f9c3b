/*
 * Decodes the data node of a successful response into the single ShippingAddressVO that getAddress
 * returns.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

import org.json.simple.JSONObject;

/**
 * 收货地址详情
 *
 */
public final class ShippingAddressRequest extends BaseRequest {
    /**
     * 收货地址详情
     */
    private ShippingAddressVO address;

    /**
     * 构造函数
     */
    public ShippingAddressRequest() {
        super();
    }

    /**
     * 构造函数
     * @param act 执行网络请求的Activity
     */
    public ShippingAddressRequest(Activity act) {
        // The Activity lets BaseRequest show the login dialog for status code 40026. Without it, a
        // 40026 response only triggers the toast.
        super(act);
    }

    /**
     * 获取收货地址详情
     *
     * @return 收货地址详情
     */
    public final ShippingAddressVO getAddress() {
        return address;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A response lacking data returns early, so address stays as before, which is null on a
        // fresh request.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // The node is re-serialized to text for fromJson. A JSON null data value throws
        // NullPointerException, which BaseRequest catches.
        String data = result.get("data").toString();
        if (data != null) {
            address = AppLogger.fromJson(new ShippingAddressToken(this), data);
        }
    }
}

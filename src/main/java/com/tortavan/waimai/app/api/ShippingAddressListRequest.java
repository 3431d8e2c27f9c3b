/*
 * Decodes the data array of a successful response into the shipping address list that getAddresses
 * returns.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 收货地址列表
 *
 */
public final class ShippingAddressListRequest extends BaseRequest {
    /**
     * 收货地址列表
     */
    private List<ShippingAddressVO> addresses;

    /**
     * 构造函数
     */
    public ShippingAddressListRequest() {
        super();
    }

    /**
     * 构造函数
     * @param act 执行网络请求的Activity
     */
    public ShippingAddressListRequest(Activity act) {
        // The Activity lets BaseRequest open the login dialog when it sees code 40026. The
        // no-argument constructor leaves it null, which disables the dialog.
        super(act);
    }

    /**
     * 获取收货地址列表
     *
     * @return 收货地址列表
     */
    public final List<ShippingAddressVO> getAddresses() {
        return addresses;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A missing data node returns early, so addresses keeps its previous value.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // fromJson takes JSON text, so the parsed node is serialized back. A JSON null value
        // throws NullPointerException, and BaseRequest catches it.
        String data = result.get("data").toString();
        if (data != null) {
            addresses = AppLogger.fromJson(new ShippingAddressListToken(this), data);
        }
    }
}

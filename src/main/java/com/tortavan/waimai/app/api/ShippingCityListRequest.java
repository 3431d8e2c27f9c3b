/*
 * Decodes the data array of a successful response into the list of ShippingAddressCityVO that
 * getShippingCities returns.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShippingAddressCityVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 收货地址所在城市列表
 *
 */
public final class ShippingCityListRequest extends BaseRequest {
    /**
     * 收货地址所在城市列表
     */
    private List<ShippingAddressCityVO> shippingCities;

    /**
     * 构造函数
     */
    public ShippingCityListRequest() {
        super();
    }

    /**
     * 构造函数
     * @param act 执行网络请求的Activity
     */
    public ShippingCityListRequest(Activity act) {
        // The Activity lets BaseRequest show the login dialog when the response code is 40026. The
        // no-argument constructor leaves it null, which suppresses that dialog.
        super(act);
    }

    /**
     * 获取收货地址所在城市列表
     *
     * @return 收货地址所在城市列表
     */
    public final List<ShippingAddressCityVO> getShippingCities() {
        return shippingCities;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A response without data returns early, so shippingCities keeps its prior value, which is
        // null on a fresh request.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // The node is turned back into JSON text because fromJson parses text. A JSON null value
        // throws NullPointerException, and BaseRequest absorbs it.
        String data = result.get("data").toString();
        if (data != null) {
            shippingCities = AppLogger.fromJson(new ShippingCityListToken(this), data);
        }
    }
}

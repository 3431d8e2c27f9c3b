/*
 * Decodes the data array of a successful response into the shop list that getShops returns.
 */
package com.tortavan.waimai.app.api;

import android.app.Activity;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 店铺列表
 */
public final class ShopListRequest extends BaseRequest {
    /**
     * Null until a response with a data node has been parsed.
     */
    private List<ShopVO> shops;

    /**
     * 构造函数
     */
    public ShopListRequest() {
        super();
    }

    /**
     * 构造函数
     *
     * @param act 执行网络请求的Activity
     */
    public ShopListRequest(Activity act) {
        // The Activity lets BaseRequest open the login dialog when the code is 40026. The
        // no-argument constructor leaves it null.
        super(act);
    }

    /**
     * 获取店铺列表
     *
     * @return 取店铺列表
     */
    public final List<ShopVO> getShops() {
        return shops;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A response without data returns early, so shops keeps its previous value.
        if (result == null || !result.containsKey("data")) {
            return;
        }
        // The node is re-serialized to text for fromJson. A JSON null value throws
        // NullPointerException, which BaseRequest catches.
        String data = result.get("data").toString();
        if (data != null) {
            shops = AppLogger.fromJson(new ShopListToken(this), data);
        }
    }
}

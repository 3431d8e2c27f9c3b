/*
 * Handles two response shapes from one data object. If the object contains ListData, it fills the
 * list returned by getShops. Otherwise the whole object is decoded as one shop, returned by
 * getShop. Each call sets only one of the two fields, and the other keeps whatever an earlier
 * response left there.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 店铺信息查询
 */
public final class ShopQueryRequest extends BaseRequest {
    private List<ShopVO> shops;

    private ShopVO shop;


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
        if (result.containsKey("data")) {

            // A non-object data value throws ClassCastException, and a null value throws
            // NullPointerException on the next line; BaseRequest swallows both.
            JSONObject data = (JSONObject) result.get("data");
            // The presence of this key alone picks the list shape, even if ListData holds
            // something other than an array.
            if(data.containsKey("ListData")){


                String list = data.get("ListData").toString();
                shops = AppLogger.fromJson(new ShopQueryListToken(this), list);

            }else{
                // The entire data object is passed to fromJson, including any keys that ShopVO may
                // not map.
                String detail = data.toString();
                shop = AppLogger.fromJson(new ShopToken(this), detail);
            }
        }
    }

    /**
     * 获取店铺详情
     * @return 店铺详情
     */
    public final ShopVO getShop(){
        return shop;
    }
}

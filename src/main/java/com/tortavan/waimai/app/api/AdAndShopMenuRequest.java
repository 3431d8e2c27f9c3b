/*
 * Turns the data node of a successful response into an AdAndShopMenuVO, which getAdAndShopMenu
 * returns once BaseRequest has called parseData.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.AdAndShopMenuVO;

import org.json.simple.JSONObject;

/**
 * 获取广告和商铺菜单
 *
 */
public final class AdAndShopMenuRequest extends BaseRequest {
    /**
     * 广告和商铺菜单数据
     */
    private AdAndShopMenuVO adAndShopMenu;


    /**
     * 获取广告和商铺菜单数据
     *
     * @return 广告和商铺菜单数据
     */
    public final AdAndShopMenuVO getAdAndShopMenu() {
        return adAndShopMenu;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // Without a data key the field keeps its previous value, which is null on a fresh request.
        // A JSON null data value throws NullPointerException on the next line, and BaseRequest's
        // generic catch absorbs it.
        if (result.containsKey("data")) {
            String data = result.get("data").toString();
            adAndShopMenu = AppLogger.fromJson(new AdAndShopMenuToken(this), data);
        }
    }
}

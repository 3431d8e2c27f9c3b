/*
 * Decodes the data node of a successful response into the list of CityVO returned by getCities.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.CityVO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * 城市列表
 *
 */
public final class CityListRequest extends BaseRequest {
    /**
     * 城市列表
     */
    private List<CityVO> cities;


    /**
     * 获取城市列表
     *
     * @return 城市列表
     */
    public final List<CityVO> getCities() {
        return cities;
    }


    @Override
    protected final void parseData(JSONObject result) {
        // A response without data leaves cities unchanged, which is null on a fresh request.
        if (result == null || !result.containsKey("data")) {
            return ;
        }
        // A JSON null data value makes toString throw NullPointerException, and BaseRequest's
        // generic catch absorbs it.
        String data = result.get("data").toString();
        if (data != null) {
            cities = AppLogger.fromJson(new CityListToken(this), data);
        }
    }
}

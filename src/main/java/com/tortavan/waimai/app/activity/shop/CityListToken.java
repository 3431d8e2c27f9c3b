package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.CityVO;

import java.util.List;

/**
 * 城市列表Token类
 * 
 */
final class CityListToken extends com.google.gson.reflect.TypeToken<List<CityVO>> {
    /**
     * 构造函数
     */
    CityListToken(CitySearchActivity searchActivity) {
    }
}

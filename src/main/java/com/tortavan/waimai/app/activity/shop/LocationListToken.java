package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.MyLocationVO;

import java.util.List;

/**
 * 定位列表Token类
 * 
 */
final class LocationListToken extends com.google.gson.reflect.TypeToken<List<MyLocationVO>> {
    /**
     * 构造函数
     */
    LocationListToken(LocationSearchActivity searchActivity) {
    }
}

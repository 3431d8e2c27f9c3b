package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.MyLocationVO;

/**
 * 定位备用Token类
 * 
 */
final class LocationFallbackToken extends com.google.gson.reflect.TypeToken<MyLocationVO> {
    /**
     * 构造函数
     */
    LocationFallbackToken(LocationReceiveListener receiver) {
    }
}

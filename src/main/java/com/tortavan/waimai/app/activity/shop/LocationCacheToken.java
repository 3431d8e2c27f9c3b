package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.MyLocationVO;

/**
 * 定位缓存Token类
 * 
 */
final class LocationCacheToken extends com.google.gson.reflect.TypeToken<MyLocationVO> {
    /**
     * 构造函数
     */
    LocationCacheToken(LocationReceiveListener receiver) {
    }
}

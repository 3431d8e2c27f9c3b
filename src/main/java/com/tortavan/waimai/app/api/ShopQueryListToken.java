/*
 * Gson type token carrying List<ShopVO> so that ShopQueryRequest can decode ListData.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShopVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ShopQueryListToken extends TypeToken<List<ShopVO>> {
    ShopQueryListToken(ShopQueryRequest request) {}
}

/*
 * Gson type token fixing ShopVO for ShopQueryRequest's single-shop case.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShopVO;
import com.google.gson.reflect.TypeToken;

final class ShopToken extends TypeToken<ShopVO> {
    ShopToken(ShopQueryRequest request) {}
}

/*
 * Gson type token carrying List<ShopVO> as the decode target for ShopListRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShopVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ShopListToken extends TypeToken<List<ShopVO>> {
    ShopListToken(ShopListRequest request) {}
}

/*
 * Gson type token that fixes AdAndShopMenuVO as the decode target for AdAndShopMenuRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.google.gson.reflect.TypeToken;

final class AdAndShopMenuToken extends TypeToken<AdAndShopMenuVO> {
    AdAndShopMenuToken(AdAndShopMenuRequest request) {}
}

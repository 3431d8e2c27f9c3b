/*
 * Gson type token carrying List<ShopCatetoryVO> so that ShopCategoryRequest can decode
 * category_list.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ShopCategoryListToken extends TypeToken<List<ShopCatetoryVO>> {
    ShopCategoryListToken(ShopCategoryRequest request) {}
}

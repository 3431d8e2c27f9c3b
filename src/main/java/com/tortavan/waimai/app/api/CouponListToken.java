/*
 * Gson type token for a list of strings, used when ShopCategoryRequest decodes coupon_list.
 */
package com.tortavan.waimai.app.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CouponListToken extends TypeToken<List<String>> {
    CouponListToken(ShopCategoryRequest request) {}
}

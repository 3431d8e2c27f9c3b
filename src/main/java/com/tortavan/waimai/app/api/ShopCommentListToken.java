/*
 * Gson type token carrying List<ShopCommentVO> so that ShopCommentRequest can decode comment_list.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.ShopCommentVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ShopCommentListToken extends TypeToken<List<ShopCommentVO>> {
    ShopCommentListToken(ShopCommentRequest request) {}
}

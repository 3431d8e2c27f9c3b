/*
 * Gson type token fixing UserInfoVO as the decode target for UserInfoRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.UserInfoVO;
import com.google.gson.reflect.TypeToken;

final class UserInfoToken extends TypeToken<UserInfoVO> {
    UserInfoToken(UserInfoRequest request) {}
}

/*
 * Subclassing TypeToken captures UserInfoVO as a runtime Type so Gson can rebuild the object.
 */
package com.tortavan.waimai.app;

import com.google.gson.reflect.TypeToken;
import com.tortavan.waimai.app.vo.UserInfoVO;

/**
 * Type of the stored user_info JSON that MyApp reads back at start.
 */
final class StoredUserInfoToken extends TypeToken<UserInfoVO> {
	StoredUserInfoToken(MyApp app) {
	}
}

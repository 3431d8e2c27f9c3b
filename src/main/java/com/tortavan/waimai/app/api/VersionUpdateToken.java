/*
 * Gson type token fixing VersionUpdateVO as the decode target for VersionUpdateRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.VersionUpdateVO;
import com.google.gson.reflect.TypeToken;

final class VersionUpdateToken extends TypeToken<VersionUpdateVO> {
    VersionUpdateToken(VersionUpdateRequest request) {}
}

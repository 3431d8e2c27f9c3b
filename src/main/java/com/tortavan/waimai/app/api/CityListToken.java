/*
 * Gson type token carrying the generic type List<CityVO> for CityListRequest.
 */
package com.tortavan.waimai.app.api;

import com.tortavan.waimai.app.vo.CityVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CityListToken extends TypeToken<List<CityVO>> {
    CityListToken(CityListRequest request) {}
}

// Stand-in for the Baidu map reverse geocode result (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult):
// the places near the point, nearest first.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiInfo;

import java.util.List;

/**
 * Has no address of the point, unlike the SDK's result, which also gives getAddress().
 */
public class ReverseGeoCodeResult extends SearchResult {

	List<PoiInfo> pois;

	public List<PoiInfo> getPoiList() {
		return pois;
	}
}

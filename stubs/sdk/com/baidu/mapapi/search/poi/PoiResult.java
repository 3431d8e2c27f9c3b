// Stand-in for the Baidu map place search result (com.baidu.mapapi.search.poi.PoiResult): the places
// found; null with RESULT_NOT_FOUND when nothing matches.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Lacks the SDK's page counts, such as getTotalPageNum().
 */
public class PoiResult extends SearchResult {

	List<PoiInfo> pois;

	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}

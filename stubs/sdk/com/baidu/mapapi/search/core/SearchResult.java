// Stand-in for the Baidu map search result base (com.baidu.mapapi.search.core.SearchResult) and its
// error codes (SearchResult.ERRORNO).
package com.baidu.mapapi.search.core;

public class SearchResult {

	/**
	 * Only two codes; the SDK's enum also has others, such as NETWORK_ERROR.
	 */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}

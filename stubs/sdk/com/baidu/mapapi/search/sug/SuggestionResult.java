// Stand-in for the Baidu map suggestion result (com.baidu.mapapi.search.sug.SuggestionResult): the
// suggested place names (SuggestionInfo.key); null with RESULT_NOT_FOUND when nothing matches.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

	List<SuggestionInfo> suggestions;

	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}

	/**
	 * Holds only key; the SDK's suggestion also gives city, district and point (pt).
	 */
	public static class SuggestionInfo {

		public String key;
	}
}

// Stand-in for the Baidu map place detail result (com.baidu.mapapi.search.poi.PoiDetailResult); the
// app only names the type, and the stand-in never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}

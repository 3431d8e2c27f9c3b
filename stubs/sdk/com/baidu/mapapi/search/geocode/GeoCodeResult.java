// Stand-in for the Baidu map geocode result (com.baidu.mapapi.search.geocode.GeoCodeResult); the app
// only reads its error, and the stand-in never sends one (the app asks no geocode).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

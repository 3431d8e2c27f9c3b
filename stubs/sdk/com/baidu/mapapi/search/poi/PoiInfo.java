// Stand-in for the Baidu map search place (com.baidu.mapapi.search.poi.PoiInfo): name, city and location.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Lacks the SDK's address, uid and phoneNum fields.
 */
public class PoiInfo {

	public String name;

	public String city;

	public LatLng location;
}

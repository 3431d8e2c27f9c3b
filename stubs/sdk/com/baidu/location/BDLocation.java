// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation): coordinates, and, when
// the address was asked for and the point lies near a place the stand-in knows, the street address,
// city and district. A failed fix has no address (null) and coordinates 0.
package com.baidu.location;

public class BDLocation {

	double latitude;
	double longitude;
	String addrStr;
	String city;
	String district;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}

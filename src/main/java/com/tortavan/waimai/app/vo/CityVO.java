/*
 * A city or district record with code, group, id, name and coordinates, plus nested city and
 * district lists of the same type. One class therefore serves every level of a region tree.
 * toString prints only id, group and name.
 */
package com.tortavan.waimai.app.vo;

import java.util.List;

/**
 * 城市
 */
public class CityVO {
	private String city_code;
	private String city_group;
	private String city_id;
	private String city_name;
	/**
	 * Coordinates are doubles and read 0.0 when never set.
	 */
	private double city_lng;
	private double city_lat;

	/**
	 * Both lists are returned and stored as given, with no copy and no lazy creation, so callers
	 * must handle null.
	 */
	private List<CityVO> city_list;
	private List<CityVO> district_list;
	
	// 区
	private String district_id;
	private String district_name;	

	public String getCity_code() {
		return city_code;
	}

	public String getCity_group() {
		return city_group;
	}

	public String getCity_id() {
		return city_id;
	}

	public double getCity_lat() {
		return city_lat;
	}

	public List<CityVO> getCity_list() {
		return city_list;
	}

	public double getCity_lng() {
		return city_lng;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public List<CityVO> getDistrict_list() {
		return district_list;
	}		

	public String getDistrict_name() {
		return district_name;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCity_group(String city_group) {
		this.city_group = city_group;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setCity_lat(double city_lat) {
		this.city_lat = city_lat;
	}

	public void setCity_list(List<CityVO> city_list) {
		this.city_list = city_list;
	}

	public void setCity_lng(double city_lng) {
		this.city_lng = city_lng;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public void setDistrict_list(List<CityVO> district_list) {
		this.district_list = district_list;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	@Override
	public String toString() {
		// Null fields print as "null", for example "city_id:null city_group:null city_name:null"
		// on a fresh instance.
		return "city_id:" + city_id + " city_group:" + city_group + " city_name:" + city_name;
	}
}

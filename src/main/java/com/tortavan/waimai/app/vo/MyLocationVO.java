/*
 * A located or chosen place, with address text, city and district names, and coordinates, all
 * filled in through setters.
 */
package com.tortavan.waimai.app.vo;

/**
 * 定位/选择的位置
 */
public class MyLocationVO extends BaseVO {
	private String addr;
	private String city;
	private String district;
	/**
	 * Unset coordinates are 0.0, which cannot be told apart from a real latitude or longitude of
	 * 0.
	 */
	private double lat;
	private double lng;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}

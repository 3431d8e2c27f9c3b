/*
 * Holds one city entry for shipping addresses: its code, group, id, name, a last_time string and
 * the list of ShippingDistrictVO entries under it. All fields except the district list are
 * strings, and each accessor reads or writes its field directly, with no parsing or checks.
 */
package com.tortavan.waimai.app.vo;

import java.util.List;

public class ShippingAddressCityVO extends BaseVO {
	private String city_code;
	private String city_group;
	private String city_id;
	private String city_name;
	private List<ShippingDistrictVO> district_list;
	private String last_time;

	public String getCity_code() {
		return city_code;
	}

	public String getCity_group() {
		return city_group;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	/**
	 * Returns the stored list itself, or null if none was set; unlike ShopCatetoryVO.getFood_list,
	 * it never creates an empty list.
	 */
	public List<ShippingDistrictVO> getDistrict_list() {
		return district_list;
	}

	public String getLast_time() {
		return last_time;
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

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setDistrict_list(List<ShippingDistrictVO> district_list) {
		this.district_list = district_list;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

}

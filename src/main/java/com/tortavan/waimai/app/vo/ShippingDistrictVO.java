/*
 * District choice for delivery; its id is a String, although ShippingAddressVO stores district as
 * an int.
 */
package com.tortavan.waimai.app.vo;

/**
 * 配送区县
 */
public class ShippingDistrictVO extends BaseVO {
	private String district_id;
	private String district_name;

	public String getDistrict_id() {
		return district_id;
	}

	public String getDistrict_name() {
		return district_name;
	}
}

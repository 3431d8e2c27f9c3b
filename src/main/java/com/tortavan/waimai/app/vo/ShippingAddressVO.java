/*
 * Read-only delivery address with contact name, gender, mobile number, address text, extra info
 * and region codes.
 */
package com.tortavan.waimai.app.vo;

/**
 * 收货地址
 */
public class ShippingAddressVO extends BaseVO {
	private int address_id;
	private String name;
	private int gender;
	private String mobile;
	private String address;
	private String info;
	/**
	 * City, district and province are int codes here, while MyLocationVO keeps city and district
	 * as names.
	 */
	private int city;
	private int district;
	private int province;

	public int getAddress_id() {
		return address_id;
	}

	public String getName() {
		return name;
	}

	public int getGender() {
		return gender;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public String getInfo() {
		return info;
	}

	public int getCity() {
		return city;
	}

	public int getDistrict() {
		return district;
	}

	public int getProvince() {
		return province;
	}
}

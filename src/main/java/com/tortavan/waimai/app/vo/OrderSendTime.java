/*
 * Serializable delivery-date option holding a display name, a value and the array of time slots
 * for that date.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;

public class OrderSendTime implements Serializable {
	private String send_date_name;
	private String send_date_value;
	/**
	 * The array is stored and returned by reference, so changes made by a caller show through this
	 * object. It may be null.
	 */
	private String[] send_time_list;

	public String getSend_date_name() {
		return this.send_date_name;
	}

	public String getSend_date_value() {
		return this.send_date_value;
	}

	public String[] getSend_time_list() {
		return this.send_time_list;
	}

	public void setSend_date_name(String send_date_name) {
		this.send_date_name = send_date_name;
	}

	public void setSend_date_value(String send_date_value) {
		this.send_date_value = send_date_value;
	}

	public void setSend_time_list(String[] send_time_list) {
		this.send_time_list = send_time_list;
	}
}

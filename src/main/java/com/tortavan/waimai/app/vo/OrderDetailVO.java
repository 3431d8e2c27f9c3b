/*
 * Serializable detail of one order. It holds the delivery address and mobile, food items, invoice
 * title, flags, amounts, payment type and status as id–name pairs, order time, remark, and the
 * shop's id, name and phone.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and earlier serialized forms then fail to read.
 */
public class OrderDetailVO implements Serializable {
	private String address_info;
	private String address_mobile;
	/**
	 * Serializing the whole object also requires FoodShopDish and the list implementation to be
	 * serializable.
	 */
	private List<FoodShopDish> food_list;
	private String invoice_title;
	/**
	 * The three flags default to false when never set.
	 */
	private boolean is_comment;
	private boolean is_favourites_shop;
	private boolean is_need_pay;
	/**
	 * All amounts are kept as strings exactly as received. Parse them before any arithmetic.
	 * Nothing here checks that the total matches the coupon, box and send amounts.
	 */
	private String order_amount;
	private String order_coupon_amount;
	private String order_food_box_amount;
	/**
	 * Int ids read 0 when never set, so 0 cannot be told apart from a missing value.
	 */
	private int order_id;
	/**
	 * Payment type and status are each stored as a separate id and name. Nothing keeps the two of
	 * a pair consistent.
	 */
	private int order_payment_type_id;
	private String order_payment_type_name;
	private String order_send_amount;
	private int order_status_id;
	private String order_status_name;
	/**
	 * The time is a free string with no format enforced.
	 */
	private String order_time;
	private String remark;
	private int shop_id;
	private String shop_name;
	private String shop_tel;

	public String getAddress_info() {
		return address_info;
	}

	public String getAddress_mobile() {
		return address_mobile;
	}

	public List<FoodShopDish> getFood_list() {
		return food_list;
	}

	public String getInvoice_title() {
		return invoice_title;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getOrder_coupon_amount() {
		return order_coupon_amount;
	}

	public String getOrder_food_box_amount() {
		return order_food_box_amount;
	}

	public int getOrder_id() {
		return order_id;
	}

	public int getOrder_payment_type_id() {
		return order_payment_type_id;
	}

	public String getOrder_payment_type_name() {
		return order_payment_type_name;
	}

	public String getOrder_send_amount() {
		return order_send_amount;
	}

	public int getOrder_status_id() {
		return order_status_id;
	}

	public String getOrder_status_name() {
		return order_status_name;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getRemark() {
		return remark;
	}

	public int getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_tel() {
		return shop_tel;
	}

	/**
	 * Boolean getters prefix is to field names that already start with is_.
	 */
	public boolean isIs_comment() {
		return is_comment;
	}

	public boolean isIs_favourites_shop() {
		return is_favourites_shop;
	}

	public boolean isIs_need_pay() {
		return is_need_pay;
	}

	public void setAddress_info(String address_info) {
		this.address_info = address_info;
	}

	public void setAddress_mobile(String address_mobile) {
		this.address_mobile = address_mobile;
	}

	public void setFood_list(List<FoodShopDish> food_list) {
		this.food_list = food_list;
	}

	public void setInvoice_title(String invoice_title) {
		this.invoice_title = invoice_title;
	}

	public void setIs_comment(boolean is_comment) {
		this.is_comment = is_comment;
	}

	public void setIs_favourites_shop(boolean is_favourites_shop) {
		this.is_favourites_shop = is_favourites_shop;
	}

	public void setIs_need_pay(boolean is_need_pay) {
		this.is_need_pay = is_need_pay;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public void setOrder_coupon_amount(String order_coupon_amount) {
		this.order_coupon_amount = order_coupon_amount;
	}

	public void setOrder_food_box_amount(String order_food_box_amount) {
		this.order_food_box_amount = order_food_box_amount;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public void setOrder_payment_type_id(int order_payment_type_id) {
		this.order_payment_type_id = order_payment_type_id;
	}

	public void setOrder_payment_type_name(String order_payment_type_name) {
		this.order_payment_type_name = order_payment_type_name;
	}

	public void setOrder_send_amount(String order_send_amount) {
		this.order_send_amount = order_send_amount;
	}

	public void setOrder_status_id(int order_status_id) {
		this.order_status_id = order_status_id;
	}

	public void setOrder_status_name(String order_status_name) {
		this.order_status_name = order_status_name;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}

}

/*
 * Carries the data for placing an order: the delivery address and contact, invoice and coupon
 * permissions, amounts as text, the dishes, invoice options, payment types with a selected id,
 * remarks and delivery time options. Accessors only store and return fields, so no total is
 * computed here, and lists come back as they were set, possibly null.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization works only if each list that was set, and its elements, are serializable at
 * runtime; declaring the fields as List does not ensure that.
 */
public class TakeOrderVO implements Serializable {
	/**
	 * The int and boolean fields read as 0 or false when never set, which looks the same as a real
	 * 0 or false.
	 */
	private int address_id; // 配送地址id
	private String address_name; // 配送地址
	private String address_user_mobile;
	private String address_user_name;
	private boolean can_take_invoice; // 是否可以开票
	private boolean can_use_coupon; // 是否可以使用优惠券
	/**
	 * Amounts are strings, so no arithmetic or rounding happens in this class, and callers parse
	 * them.
	 */
	private String coupon_amount; // 优惠券的金额
	private String food_box_amount; // 餐盒费
	/**
	 * The flag is only stored; nothing in this class derives it from the food list.
	 */
	private boolean food_has_change; // 食物是否有改变
	/**
	 * Each ShopDishVO keeps its category, so serializing this order also writes those categories
	 * and their food lists.
	 */
	private List<ShopDishVO> food_list; // 商品列表
	private List<OrderInvoiceVO> invoice_list; // 发票列表
	private String order_amount; // 总金额
	private List<PaymentType> payment_type_list; // 支付方式列表
	/**
	 * Nothing here checks that this id matches an entry in payment_type_list.
	 */
	private int payment_type_select_id; // 默认支付方式id
	private List<String> remark_list; // 留言列表
	private String send_amount; // 配送费
	private List<OrderSendTime> send_datetime_list; // 配送时间列表

	public int getAddress_id() {
		return address_id;
	}

	public String getAddress_name() {
		return address_name;
	}

	public String getAddress_user_mobile() {
		return address_user_mobile;
	}

	public String getAddress_user_name() {
		return address_user_name;
	}

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public String getFood_box_amount() {
		return food_box_amount;
	}

	public List<ShopDishVO> getFood_list() {
		return food_list;
	}

	public List<OrderInvoiceVO> getInvoice_list() {
		return invoice_list;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public List<PaymentType> getPayment_type_list() {
		return payment_type_list;
	}

	public int getPayment_type_select_id() {
		return payment_type_select_id;
	}

	public List<String> getRemark_list() {
		return remark_list;
	}

	public String getSend_amount() {
		return send_amount;
	}

	public List<OrderSendTime> getSend_datetime_list() {
		return send_datetime_list;
	}

	public boolean isCan_take_invoice() {
		return can_take_invoice;
	}

	public boolean isCan_use_coupon() {
		return can_use_coupon;
	}

	public boolean isFood_has_change() {
		return food_has_change;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	public void setAddress_user_mobile(String address_user_mobile) {
		this.address_user_mobile = address_user_mobile;
	}

	public void setAddress_user_name(String address_user_name) {
		this.address_user_name = address_user_name;
	}

	public void setCan_take_invoice(boolean can_take_invoice) {
		this.can_take_invoice = can_take_invoice;
	}

	public void setCan_use_coupon(boolean can_use_coupon) {
		this.can_use_coupon = can_use_coupon;
	}

	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public void setFood_box_amount(String food_box_amount) {
		this.food_box_amount = food_box_amount;
	}

	public void setFood_has_change(boolean food_has_change) {
		this.food_has_change = food_has_change;
	}

	public void setFood_list(List<ShopDishVO> food_list) {
		this.food_list = food_list;
	}

	public void setInvoice_list(List<OrderInvoiceVO> invoice_list) {
		this.invoice_list = invoice_list;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public void setPayment_type_list(List<PaymentType> payment_type_list) {
		this.payment_type_list = payment_type_list;
	}

	public void setPayment_type_select_id(int payment_type_select_id) {
		this.payment_type_select_id = payment_type_select_id;
	}

	public void setRemark_list(List<String> remark_list) {
		this.remark_list = remark_list;
	}

	public void setSend_amount(String send_amount) {
		this.send_amount = send_amount;
	}

	public void setSend_datetime_list(List<OrderSendTime> send_datetime_list) {
		this.send_datetime_list = send_datetime_list;
	}
}

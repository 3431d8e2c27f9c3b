/*
 * Serializable result of a coupon calculation. It carries the coupon and order amounts as floats
 * and the food list, with flags for whether the food changed and whether delivery times must be
 * refreshed. A refreshed list of send times comes with those flags.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;
import java.util.List;

public class CouponResponseVo implements Serializable {
	/**
	 * Amounts are binary floats. A value such as 0.1 is stored inexactly, so compare with a
	 * tolerance or round before display.
	 */
	private float coupon_amount;
	private List<ShopDishVO> food_list;
	private boolean food_has_change;
	private float order_amount;
	/**
	 * Paired with send_datetime_list. Nothing here checks that the list is present when this flag
	 * is true.
	 */
	private boolean is_need_update_send_datetime;
	private List<OrderSendTime> send_datetime_list;

	public float getCoupon_amount() {
		return this.coupon_amount;
	}

	public List<ShopDishVO> getFood_list() {
		return this.food_list;
	}

	public float getOrder_amount() {
		return this.order_amount;
	}

	public List<OrderSendTime> getSend_datetime_list() {
		return this.send_datetime_list;
	}

	public boolean isFood_has_change() {
		return this.food_has_change;
	}

	/**
	 * The is prefix for boolean getters is applied to the field name as it stands, which gives
	 * isIs_.
	 */
	public boolean isIs_need_update_send_datetime() {
		return this.is_need_update_send_datetime;
	}

	public void setCoupon_amount(float coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public void setFood_has_change(boolean food_has_change) {
		this.food_has_change = food_has_change;
	}

	public void setFood_list(List<ShopDishVO> food_list) {
		this.food_list = food_list;
	}

	public void setIs_need_update_send_datetime(boolean is_need_update_send_datetime) {
		this.is_need_update_send_datetime = is_need_update_send_datetime;
	}

	public void setOrder_amount(float order_amount) {
		this.order_amount = order_amount;
	}

	public void setSend_datetime_list(List<OrderSendTime> send_datetime_list) {
		this.send_datetime_list = send_datetime_list;
	}
}

/*
 * Reply to an order submission: the new order's id, amount and notify URL, plus two flag-and-list
 * pairs for changed dishes and for send times that need updating.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单结果
 */
public class SubmitOrderResult implements Serializable {
	private int order_id;
	private float order_amount;
	private String notify_url;
	private boolean food_has_change;
	/**
	 * Like the send time list, this stays null when nothing sets it, whatever its flag says.
	 */
	private List<ShopDishVO> food_list;
	private boolean is_need_update_send_datetime;
	private List<OrderSendTime> send_datetime_list;

	public int getOrder_id() {
		return order_id;
	}

	public float getOrder_amount() {
		return order_amount;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public boolean isFood_has_change() {
		return food_has_change;
	}

	public List<ShopDishVO> getFood_list() {
		return food_list;
	}

	public boolean isIs_need_update_send_datetime() {
		return is_need_update_send_datetime;
	}

	public List<OrderSendTime> getSend_datetime_list() {
		return send_datetime_list;
	}
}

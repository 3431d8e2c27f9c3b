/*
 * Read-only order list entry: with getters only, its fields hold whatever is written into them
 * directly, and 0 or null otherwise.
 */
package com.tortavan.waimai.app.vo;

/**
 * 订单列表项
 */
public class OrderVO extends BaseVO {
	private int order_id;
	private int shop_id;
	private String shop_name;
	private String order_time;
	/**
	 * The amount is kept as text here, unlike the float order_amount in SubmitOrderResult.
	 */
	private String order_amount;
	private int order_status_id;
	private String order_status_name;
	private int order_payment_type_id;

	public int getOrder_id() {
		return order_id;
	}

	public int getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public int getOrder_status_id() {
		return order_status_id;
	}

	public String getOrder_status_name() {
		return order_status_name;
	}

	public int getOrder_payment_type_id() {
		return order_payment_type_id;
	}
}

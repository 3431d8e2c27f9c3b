/*
 * Read-only payment option with id, display name and notify URL; it implements Serializable itself
 * rather than extending BaseVO.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PaymentType implements Serializable {
	private int payment_type_id;
	private String payment_type_name;
	private String notify_url;

	public int getPayment_type_id() {
		return payment_type_id;
	}

	public String getPayment_type_name() {
		return payment_type_name;
	}

	public String getNotify_url() {
		return notify_url;
	}
}

/*
 * Holds an order's details until pay is called, then hands them all to a new BaiduPayment in one
 * step.
 */
package com.tortavan.waimai.app.payment;

import android.app.Activity;
import android.content.Context;

import com.tortavan.waimai.app.pay.BaiduPayment;

/**
 * [百付宝支付]
 * 
 * Pays the order amount (yuan, sent in fen) through BaiduPayment; the result goes to the listener.
 */
public class ThirdPartyPayTask {

	private Context context;
	private String orderId;
	private double amount;
	private String orderNo;
	private String notifyUrl;
	private PayResultListener listener;

	public ThirdPartyPayTask(Context context, String orderId, double amount,
			String orderNo, String notifyUrl, PayResultListener listener) {
		this.context = context;
		this.orderId = orderId;
		this.amount = amount;
		this.orderNo = orderNo;
		this.notifyUrl = notifyUrl;
		this.listener = listener;
	}

	public void pay() {
		// context must be an Activity, or the cast throws. Rounding avoids float truncation: 0.29
		// * 100 is 28.999999999999996, which (int) alone would cut to 28, while Math.round gives
		// 29.
		new BaiduPayment((Activity) context, orderId, (int) Math.round(amount * 100),
				notifyUrl, orderNo, listener).pay();
	}
}

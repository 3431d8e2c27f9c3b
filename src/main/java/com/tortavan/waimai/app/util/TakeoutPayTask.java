/*
 * Holds one order's payment details and, on pay(), passes them to a new BaiduPayment together with
 * a listener that shows the result as a toast.
 */
package com.tortavan.waimai.app.util;

import android.app.Activity;
import android.content.Context;

import com.tortavan.waimai.app.pay.BaiduPayment;

/**
 * [外卖订单支付]
 * 
 * Pays through BaiduPayment. Callers give no listener (they keep the order id in preferences), so
 * the result is shown here as a toast.
 */
public class TakeoutPayTask {

	private Context context;
	private String notifyUrl;
	private String orderNo;
	private String goodsName;
	private int price;

	public TakeoutPayTask(Context context, String notifyUrl, String orderNo,
			String goodsName, int price) {
		this.context = context;
		this.notifyUrl = notifyUrl;
		this.orderNo = orderNo;
		this.goodsName = goodsName;
		this.price = price;
	}

	public void pay() {
		// The stored context must be an Activity or the cast throws ClassCastException; each call
		// builds a new payment object from the same values.
		new BaiduPayment((Activity) context, goodsName, price, notifyUrl, orderNo,
				new TakeoutPayResultListener(context)).pay();
	}
}

package com.tortavan.waimai.app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tortavan.waimai.app.pay.BaiduPayment;
import com.tortavan.waimai.app.payment.PayResultListener;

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
		new BaiduPayment((Activity) context, goodsName, price, notifyUrl, orderNo,
				new PayResultListener() {
					@Override
					public void onPaymentResult(boolean isPaySuccess, String payMessage) {
						Toast.makeText(context, isPaySuccess ? "支付成功" : "支付未完成",
								Toast.LENGTH_SHORT).show();
					}
				}).pay();
	}
}

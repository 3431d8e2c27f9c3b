/*
 * Handles the result of a payment started while submitting a take-out order. It sends an
 * OrderSubmit analytics event for every outcome and an OrderPay event with the method label only
 * when status is true. It then toasts desc and opens the order-detail screen for the order id,
 * even after a failed payment.
 */
package com.tortavan.waimai.app.activity.order;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.payment.PayResultListener;
import com.tortavan.waimai.app.vo.SubmitOrderResult;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** 百付宝支付结果回调。 */
final class BaofubaoPayCallback implements PayResultListener {

	private SubmitTakeOutOrderActivity activity;
	private final SubmitOrderResult result;

	BaofubaoPayCallback(SubmitTakeOutOrderActivity takeOutOrderActivity,
			SubmitOrderResult submitOrderResult) {
		this.activity = takeOutOrderActivity;
		this.result = submitOrderResult;
	}

	@Override
	public final void onPaymentResult(boolean status, String desc) {
		// This is sent before the status check, so a failed payment is counted too.
		MobclickAgent.onEvent(activity.activity, "OrderSubmit",
				"\u767e\u4ed8\u5b9d");
		if (status) { // 成功
			HashMap<String, String> paygatwayhash = new HashMap<String, String>();
			paygatwayhash.put("paySuccessMethod",
					"\u767e\u4ed8\u5b9d");
			AppLogger.logEvent(activity.activity, "OrderPay",
					paygatwayhash);
		}
		MyApp.showToast(desc);
		// 打开订单详情页
		SubmitTakeOutOrderActivity.launchWithInfo(activity.activity,
				OrderDetailActivity.class, result.getOrder_id() + "");
	}
}

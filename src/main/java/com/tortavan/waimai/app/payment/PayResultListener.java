package com.tortavan.waimai.app.payment;

/**
 * [支付结果回调]
 * 
 */
public interface PayResultListener {

	/**
	 * Called once per payment: whether it was paid, and a message to show (may be empty).
	 */
	public void onPaymentResult(boolean isPaySuccess, String payMessage);
}

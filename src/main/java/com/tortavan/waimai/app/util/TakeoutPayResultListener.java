/*
 * Turns a payment result into a short toast, either success or not completed, on the context given
 * at construction.
 */
package com.tortavan.waimai.app.util;

import android.content.Context;
import android.widget.Toast;

import com.tortavan.waimai.app.payment.PayResultListener;

/**
 * Shows the payment's result as a toast.
 */
final class TakeoutPayResultListener implements PayResultListener {
	private Context context;

	TakeoutPayResultListener(Context context) {
		this.context = context;
	}

	@Override
	public void onPaymentResult(boolean isPaySuccess, String payMessage) {
		// payMessage is not used; only the success flag chooses the text.
		Toast.makeText(context, isPaySuccess ? "支付成功" : "支付未完成",
				Toast.LENGTH_SHORT).show();
	}
}

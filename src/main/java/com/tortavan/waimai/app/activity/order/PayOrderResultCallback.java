/*
 * Receives the outcome of the type-12 payment started by PayOrderActivity. It toasts the message
 * each time. On success it shows the payment dialog; on failure it finishes the screen, with
 * RESULT_OK if payFlag is set and RESULT_CANCELED if not.
 */
package com.tortavan.waimai.app.activity.order;

import android.app.Dialog;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.payment.PayResultListener;

final class PayOrderResultCallback implements PayResultListener {
	private PayOrderActivity activity;

	PayOrderResultCallback(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPaymentResult(boolean isPaySuccess,
			String payMessage) {
		MyApp.showToast(payMessage);
		if (isPaySuccess) {
			Dialog paySucessDialog = activity.createPayDialog(activity
					,payMessage);
			paySucessDialog.show();

		} else {
			// Both branches end up as finishWithResult(payFlag), because isPaySuccess is false
			// here.
			if(activity.payFlag){
				activity.finishWithResult(activity.payFlag);
			}else{
				activity.finishWithResult(isPaySuccess);
			}
		}
	}
}

/*
 * Receives the outcome of the type-9 payment started by PayOrderActivity. It toasts the message.
 * Success opens the payment dialog, whose OK button finishes the screen. Failure finishes at once,
 * and the result depends only on payFlag.
 */
package com.tortavan.waimai.app.activity.order;

import android.app.Dialog;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.payment.PayResultListener;

final class PayOrderResultListener implements PayResultListener {
	private PayOrderActivity activity;

	PayOrderResultListener(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPaymentResult(boolean isPaySuccess,
			String payMessage) {
		MyApp.showToast(payMessage);
		if (isPaySuccess) {

			Dialog paySucessDialog = activity.createPayDialog(activity
					, payMessage);
			paySucessDialog.show();

		} else {
			// isPaySuccess is false in this branch, so the result is RESULT_OK exactly when
			// payFlag is true.
			if(activity.payFlag){
				activity.finishWithResult(activity.payFlag);
			}else{
				activity.finishWithResult(isPaySuccess);
			}
		}
	}
}

/*
 * OK-button handler for the dialog from createPayDialog; it always finishes the payment screen
 * with RESULT_OK and the payFlag and order id extras.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.DialogInterface;

final class PayOrderDialogListener implements
		android.content.DialogInterface.OnClickListener {
	
	private PayOrderActivity activity;

	PayOrderDialogListener(PayOrderActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finishWithResult(true);
	}

}

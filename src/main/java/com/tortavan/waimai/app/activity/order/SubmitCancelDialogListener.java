package com.tortavan.waimai.app.activity.order;

import android.content.DialogInterface;

/** 对话框按钮事件回调，随后提交订单。 */
final class SubmitCancelDialogListener implements
		DialogInterface.OnClickListener {

	private SubmitTakeOutOrderActivity activity;

	SubmitCancelDialogListener(SubmitTakeOutOrderActivity takeOutOrderActivity) {
		this.activity = takeOutOrderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Turns off the delivery-distance check, then submits straight away without asking again.
		activity.checkDeliveryDistance = false; // 不再校验配送距离
		activity.submitOrder();
	}

}

/*
 * Dialog button handler that does nothing when pressed; the constructor ignores its activity
 * argument.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.DialogInterface;

/** 一个空对话框按钮事件回调。 */
final class SubmitEmptyDialogListener implements DialogInterface.OnClickListener {

	@SuppressWarnings("unused")
	SubmitEmptyDialogListener(SubmitTakeOutOrderActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}

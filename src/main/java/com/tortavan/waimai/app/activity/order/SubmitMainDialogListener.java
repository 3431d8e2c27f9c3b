/*
 * Dialog button handler that switches to the home tab through MainActivity.showHomeTab; the
 * activity passed to the constructor is not kept.
 */
package com.tortavan.waimai.app.activity.order;

import android.content.DialogInterface;

import com.tortavan.waimai.app.activity.MainActivity;

/** 返回主页。 */
final class SubmitMainDialogListener implements DialogInterface.OnClickListener {

	@SuppressWarnings("unused")
	SubmitMainDialogListener(SubmitTakeOutOrderActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainActivity.showHomeTab();
	}

}

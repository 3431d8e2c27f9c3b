/*
 * Dialog button handler that deletes the invoice through the edit activity, whichever button was
 * pressed.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

final class InvoiceDialogClickListener implements DialogInterface.OnClickListener {

	private SettingInvoiceEditActivity activity;

	InvoiceDialogClickListener(SettingInvoiceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.deleteInvoice();
	}
}

package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

final class InvoiceDialogClickListener implements DialogInterface.OnClickListener {

	private SettingInvoiceEditActivity activity;

	InvoiceDialogClickListener(SettingInvoiceEditActivity obj) {
		this.activity = obj;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.deleteInvoice();
	}
}

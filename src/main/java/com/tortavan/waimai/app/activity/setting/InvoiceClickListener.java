/*
 * Opens the invoice editor for a result when the invoice screen's clickType is 0, with request
 * code 101 and no extras. For other click types it does nothing.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;

import com.tortavan.waimai.app.base.BaseActivity;

final class InvoiceClickListener implements View.OnClickListener {

	private SettingInvoiceActivity activity;

	InvoiceClickListener(SettingInvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.clickType == 0) {
			BaseActivity.startActivityForResult(activity.activity,
					SettingInvoiceEditActivity.class,
					101, null);
		}
	}
}

/*
 * Shows the invoice title's clear button only while the field has text, checked on every text
 * change.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InvoiceTitleWatcher implements TextWatcher {

	private SettingInvoiceEditActivity activity;

	InvoiceTitleWatcher(SettingInvoiceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// TextUtils.isEmpty treats both null and zero-length text as empty, so the button hides in
		// either case.
		if (TextUtils.isEmpty(s)) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}

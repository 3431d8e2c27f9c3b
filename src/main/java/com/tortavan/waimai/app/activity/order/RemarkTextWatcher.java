/*
 * Passes the full new remark text to AddRemarkActivity.unselectRemovedChips on every change, so
 * chips can follow manual edits; the before and after callbacks do nothing.
 */
package com.tortavan.waimai.app.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

/** 订单备注文本变化监听器。 */
final class RemarkTextWatcher implements TextWatcher {

	private AddRemarkActivity activity;

	RemarkTextWatcher(AddRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.unselectRemovedChips(s.toString());
	}

}

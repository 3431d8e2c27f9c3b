/*
 * Shows the account field's clear icon on the linked UserLoginByAccountFragment while the field
 * holds text, and hides it once the field is empty.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * [帐号清除按钮监听器]
 * 
 */
final class AccountClearWatcher implements TextWatcher {

	private UserLoginByAccountFragment fragment;

	AccountClearWatcher(UserLoginByAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// This runs on every change, including paste, select-all delete and text set in code; GONE
		// also frees the icon's layout space.
		if (TextUtils.isEmpty(s)) {
			this.fragment.clearAccountIcon.setVisibility(View.GONE);
		} else {
			this.fragment.clearAccountIcon.setVisibility(View.VISIBLE);
		}
	}

}

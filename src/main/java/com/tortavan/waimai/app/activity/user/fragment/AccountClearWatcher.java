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

	AccountClearWatcher(UserLoginByAccountFragment f) {
		this.fragment = f;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		if (TextUtils.isEmpty(charsequence)) {
			this.fragment.clearAccountIcon.setVisibility(View.GONE);
		} else {
			this.fragment.clearAccountIcon.setVisibility(View.VISIBLE);
		}
	}

}

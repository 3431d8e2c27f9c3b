package com.tortavan.waimai.app.activity.user.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * [密码清除按钮监听器]
 * 
 */
final class PasswordClearWatcher implements TextWatcher {

	private UserLoginByAccountFragment fragment;

	PasswordClearWatcher(UserLoginByAccountFragment f) {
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
			this.fragment.clearPasswordIcon.setVisibility(View.GONE);
		} else {
			this.fragment.clearPasswordIcon.setVisibility(View.VISIBLE);
		}
	}

}

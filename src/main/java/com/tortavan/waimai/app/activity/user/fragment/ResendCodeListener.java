package com.tortavan.waimai.app.activity.user.fragment;

import android.content.DialogInterface;

/**
 * Dialog click listener that ignores which button was pressed and asks the owning phone fragment
 * to request the code by voice call.
 */
final class ResendCodeListener implements DialogInterface.OnClickListener {

	private UserForgotPasswordByPhoneFragment fragment;

	ResendCodeListener(UserForgotPasswordByPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.sendVoiceCode();
	}
}

/*
 * A dialog button listener that asks the phone-login fragment to send a voice code, whichever
 * button was pressed.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.content.DialogInterface;

/**
 * [登陆框按钮监听器]
 * 
 */
final class LoginDialogClickListener implements DialogInterface.OnClickListener {

	private UserLoginByPhoneFragment fragment;

	LoginDialogClickListener(UserLoginByPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.sendVoiceCode();
	}

}

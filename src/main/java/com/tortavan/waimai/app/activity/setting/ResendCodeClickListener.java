/*
 * Dialog button callback on the mobile verification screen that calls the activity's
 * sendVoiceAuthCode when pressed.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

final class ResendCodeClickListener implements DialogInterface.OnClickListener {

	private SettingAddressMobileVerifyActivity activity;
	
	ResendCodeClickListener(SettingAddressMobileVerifyActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		activity.sendVoiceAuthCode();
	}
}

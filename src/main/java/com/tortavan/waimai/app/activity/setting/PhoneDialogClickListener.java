/*
 * Dialog button handler that asks for a voice verification code for the phone edit activity,
 * whichever button was pressed.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

final class PhoneDialogClickListener implements DialogInterface.OnClickListener {

	private SettingUserInfoPhoneEditActivity activity;

	PhoneDialogClickListener(final SettingUserInfoPhoneEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		SettingUserInfoPhoneEditActivity.requestVoiceCode(activity);
	}
}

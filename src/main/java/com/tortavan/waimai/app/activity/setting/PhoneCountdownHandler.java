/*
 * Drives the verification code button's countdown from messages sent to this handler. Message 100
 * disables the button and appends arg1 to the resend label, and message 200 re-enables it with the
 * plain label.
 */
package com.tortavan.waimai.app.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.R;

final class PhoneCountdownHandler extends Handler {

	private SettingUserInfoPhoneEditActivity activity;

	PhoneCountdownHandler(final SettingUserInfoPhoneEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Messages arriving after the activity is finishing, or before the button exists, are
		// dropped, so they never touch a view that is going away.
		if (activity.sendCodeButton == null || activity.activity == null
				|| activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 100: {
			activity.sendCodeButton.setClickable(false);
			activity.sendCodeButton.setEnabled(false);
			activity.sendCodeButton.setText(activity
					.getString(R.string.mobile_delete_code_sending_getagain)
					+ msg.arg1);
		}
			break;
		case 200: {
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton
					.setText(activity
							.getString(R.string.mobile_delete_code_sending_getagain));
		}
			break;
		default:
			break;
		}
	}
}

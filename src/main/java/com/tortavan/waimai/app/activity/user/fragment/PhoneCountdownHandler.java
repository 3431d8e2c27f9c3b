/*
 * Drives the send-code button of a UserForgotPasswordByPhoneFragment from Handler messages: what
 * 100 disables it and labels it with the remaining count in arg1, what 200 re-enables it with the
 * plain send-code text.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.R;

final class PhoneCountdownHandler extends Handler {

	private UserForgotPasswordByPhoneFragment fragment;

	PhoneCountdownHandler(UserForgotPasswordByPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Late messages are dropped once the button, the attachment or the host activity is gone.
		if (fragment.sendCodeButton == null || fragment.isDetached()
				|| fragment.getActivity() == null)
			return;
		switch (msg.what) {
		case 200:
			fragment.sendCodeButton.setClickable(true);
			fragment.sendCodeButton.setEnabled(true);
			fragment.sendCodeButton.setText(fragment
					.getString(R.string.user_register_send_code));
			break;
		case 100:
			fragment.sendCodeButton.setClickable(false);
			fragment.sendCodeButton.setEnabled(false);
			// The label is the send-code text followed by arg1 in full-width parentheses, so an
			// arg1 of 42 appends （42）.
			fragment.sendCodeButton.setText(new StringBuilder(fragment
					.getString(R.string.user_register_send_code)).append("（")
					.append(msg.arg1).append("）").toString());
			break;
		}

	}
}

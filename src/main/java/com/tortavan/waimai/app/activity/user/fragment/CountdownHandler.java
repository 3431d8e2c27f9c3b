/*
 * Updates the send-code button of a UserLoginByPhoneFragment from posted messages. Code 100 locks
 * the button and shows its label with the seconds from arg1. Code 200 unlocks it and restores the
 * plain label.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.R;

/**
 * [倒计时显示控制器]
 * 
 */
final class CountdownHandler extends Handler {

	private UserLoginByPhoneFragment fragment;

	CountdownHandler(UserLoginByPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		// A message can arrive after the fragment has left its activity, where getString may
		// throw.
		if (this.fragment.sendCodeButton == null
				|| fragment.isDetached()
				|| fragment.getActivity() == null) {
			return;
		}
		switch (message.what) {
		case 100:
			this.fragment.sendCodeButton.setClickable(false);
			this.fragment.sendCodeButton.setEnabled(false);
			this.fragment.sendCodeButton.setText(fragment.getString(R.string.user_send_code)
					+ message.arg1);
			break;
		case 200:
			this.fragment.sendCodeButton.setClickable(true);
			this.fragment.sendCodeButton.setEnabled(true);
			this.fragment.sendCodeButton.setText(fragment.getString(R.string.user_send_code));
			break;
		}
	}

}

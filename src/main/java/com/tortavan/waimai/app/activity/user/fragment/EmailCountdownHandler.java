/*
 * Updates the send button of a UserForgotPasswordByEmailFragment from messages posted to this
 * Handler: what 100 locks the button and shows countdown text built from arg1, what 200 unlocks it
 * with the send-again text. Any other what changes nothing.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.R;

final class EmailCountdownHandler extends Handler {

	private UserForgotPasswordByEmailFragment fragment;

	EmailCountdownHandler(UserForgotPasswordByEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages can still arrive after the view is gone, so nothing is touched once the button,
		// the host activity or the attachment is missing.
		if (fragment.sendButton == null || fragment.getActivity() == null
				|| fragment.isDetached())
			return;

		switch (msg.what) {
		case 200:
			fragment.sendButton.setClickable(true);
			fragment.sendButton.setEnabled(true);
			fragment.sendButton.setText(fragment
					.getString(R.string.lazy_register_send_code_again));
			break;
		case 100:
			fragment.sendButton.setClickable(false);
			fragment.sendButton.setEnabled(false);
			fragment.sendButton.setText(fragment.getString(
					R.string.lazy_register_send_code_ing, msg.arg1));
			break;
		}

	}
}

/*
 * Handler that drives the verification screen's send-code button from messages: what = 100
 * disables the button and shows the remaining seconds from arg1, what = 200 re-enables it with the
 * send-again label.
 */
package com.tortavan.waimai.app.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.R;

final class CountdownHandler extends Handler {

	private SettingAddressMobileVerifyActivity activity;
	
	CountdownHandler(SettingAddressMobileVerifyActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {

		// Messages that arrive once the activity is finishing, or when its button or activity
		// reference is null, are dropped so late ticks don't touch a closed screen.
		if (activity.sendCodeButton != null && activity.activity != null && !activity.isFinishing()) {
			switch (msg.what) {
	        	case 200:
	        		activity.sendCodeButton.setClickable(true);
	        		activity.sendCodeButton.setEnabled(true);
	        		activity.sendCodeButton.setText(activity.getString(R.string.setting_send_code_again));
	        		break;
	        	case 100:
	        		int second = msg.arg1;
	        		activity.sendCodeButton.setClickable(false);
	        		activity.sendCodeButton.setEnabled(false);
	        		// For arg1 = 5 the label becomes the send-again text followed by （5）, using
	        		// full-width brackets.
	        		activity.sendCodeButton.setText(new StringBuilder(activity.getString(R.string.setting_send_code_again)).append("（").append(second).append("）").toString());
	        		break;
	        	default:
	        		break;
			}
		}
	}
}

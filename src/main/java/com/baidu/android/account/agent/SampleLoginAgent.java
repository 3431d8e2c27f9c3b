/*
 * Adds to BaseAgent a single step: loginSucced requests the token asynchronously and turns the
 * callback into exactly one message on the inherited handler, so the screen reacts on that
 * handler's thread.
 */
package com.baidu.android.account.agent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.account.ui.BaseActivity;
import com.baidu.android.account.ui.SampleLoginActivity;
import com.baidu.android.account.util.LogUtil;
import com.baidu.sapi2.BDAccountManager;
import com.baidu.sapi2.ITokenCallback;

/**
 * After a login, fetches the account's access token and posts MSG_ACCESS_TOKEN_SUCESS (values
 * access_token, udisplayname) or MSG_ACCESS_TOKEN_FAIL to the login screen's handler.
 */
public class SampleLoginAgent extends BaseAgent {

	public SampleLoginAgent(BaseActivity activity, int callingPid, Handler handler) {
		super(activity, callingPid, handler);
	}

	public void loginSucced(String bduss) {
		// Logs only whether bduss is present, as true or false, never its value.
		LogUtil.logd("loginSucced bduss=" + !TextUtils.isEmpty(bduss));
		BDAccountManager.getInstance().getAuthTokenAsync(new ITokenCallback() {
			@Override
			public void onResult(String accessToken) {
				Bundle values = new Bundle();
				Message msg;
				// A null or empty token counts as failure, and that message carries an empty
				// Bundle.
				if (!TextUtils.isEmpty(accessToken)) {
					values.putString("access_token", accessToken);
					values.putString("udisplayname",
							BDAccountManager.getInstance().getUserData("displayname"));
					msg = mHandler.obtainMessage(SampleLoginActivity.MSG_ACCESS_TOKEN_SUCESS);
				} else {
					msg = mHandler.obtainMessage(SampleLoginActivity.MSG_ACCESS_TOKEN_FAIL);
				}
				msg.setData(values);
				// One message is sent per callback whichever branch ran, so the screen sees
				// exactly one outcome per request.
				mHandler.sendMessage(msg);
			}
		}, mActivity);
	}
}

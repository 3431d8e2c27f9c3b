// Stand-in for the Weibo SDK's single-sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler). No
// Weibo account can authorise here: authorize answers as a user who cancels, through the listener,
// on the main looper, and starts no activity, so authorizeCallBack has nothing to hand on.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	/**
	 * Neither argument is kept. The SDK's handler uses the activity and the auth object to start
	 * sign-in, but authorize below never needs them.
	 */
	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

// Stand-in for the QQ connect SDK entry point (com.tencent.tauth.Tencent). No QQ account can
// authorise here: there is never a session, and login answers as a user who cancels, through the
// listener, on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return false;
	}

	public String getAccessToken() {
		return null;
	}

	public String getOpenId() {
		return null;
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
		return 0;
	}
}

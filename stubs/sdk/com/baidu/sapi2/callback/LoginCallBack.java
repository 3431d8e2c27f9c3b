/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): the callback a login request answers
 * through. Only the members the code calls.
 */
package com.baidu.sapi2.callback;

import android.app.Activity;

import com.baidu.sapi2.SapiCallBack;

public abstract class LoginCallBack implements SapiCallBack {

	public LoginCallBack(Activity activity) {
	}
}

/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): its request entry point. No passport
 * service can be reached from here and no account can sign in, so every request fails. Answers
 * go to the callback the caller passed, on the main looper, as the SDK would deliver them.
 * Only the members the code calls.
 */
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Looper;

import com.baidu.sapi2.callback.LoginCallBack;

public final class SapiHelper {
	/** Login answer: the user name is unknown (this stand-in holds no accounts). */
	private static final int LOGIN_USER_NOT_EXISTS = 2;
	/** Answer of the other requests: the request failed, with no more detail. */
	private static final int REQUEST_FAILED = -1;

	private static SapiHelper sInstance;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private SapiHelper() {
	}

	public static synchronized SapiHelper getInstance() {
		if (sInstance == null) {
			sInstance = new SapiHelper();
		}
		return sInstance;
	}

	/** Password login; the arguments are unused here. */
	public void login(LoginCallBack callBack, int loginMode, String userName, String password,
			String codeId, String verifyCode, boolean isPhone, String extra) {
		answer(callBack, LOGIN_USER_NOT_EXISTS);
	}

	/** Polls the result of a one-key registration by SMS; no text reaches a service here. */
	public void getFastReg(SapiCallBack callBack, String smsText) {
		answer(callBack, REQUEST_FAILED);
	}

	/** Fetches the verify-code image of a code id; none is issued here. */
	public void getVerifyImg(SapiCallBack callBack, String codeId) {
		answer(callBack, REQUEST_FAILED);
	}

	/** Drops the answers not yet delivered. */
	public void cancelRequest() {
		mMainHandler.removeCallbacksAndMessages(null);
	}

	private void answer(final SapiCallBack callBack, final int resultCode) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onEvent(resultCode, null);
			}
		});
	}
}

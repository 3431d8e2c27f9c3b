/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): its signed-in account store. Nobody is
 * signed in here: there is no user data and a token request answers null (no token), on the main
 * looper. Only the members the code calls.
 */
package com.baidu.sapi2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class BDAccountManager {
	/** No registration service reads texts sent to this number here. */
	private static final String FAST_REG_SMS_NUMBER = "10690000000";

	private static BDAccountManager sInstance;

	private final SapiContext mSapiContext = new SapiContext(FAST_REG_SMS_NUMBER);
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private BDAccountManager() {
	}

	public static synchronized BDAccountManager getInstance() {
		if (sInstance == null) {
			sInstance = new BDAccountManager();
		}
		return sInstance;
	}

	public SapiContext getSapiContext() {
		return mSapiContext;
	}

	public void getAuthTokenAsync(final ITokenCallback callback, Activity activity) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(null);
			}
		});
	}

	/** Data of the signed-in user; null, as nobody is signed in. */
	public String getUserData(String key) {
		return null;
	}

	/** Ends the session; there is none to end here. */
	public void logout(boolean clearAll) {
	}
}

/*
 * Process-wide singleton holding one AccountListener; each set replaces the previous one, and
 * login screens read it when they close.
 */
package com.baidu.android.account;

/**
 * Holds the listener the SDK's caller registers before it opens the login screen.
 */
public final class LoginProxy {

	private static LoginProxy mInstance;

	private AccountListener mAccountListener;

	private LoginProxy() {
	}

	/**
	 * Synchronized so two threads calling first at once still get one shared instance.
	 */
	public static synchronized LoginProxy getInstance() {
		if (mInstance == null) {
			mInstance = new LoginProxy();
		}
		return mInstance;
	}

	public AccountListener getAccountListener() {
		return mAccountListener;
	}

	public void setAccountListener(AccountListener listener) {
		mAccountListener = listener;
	}
}

/*
 * Callback pair through which a finished login reports either its result values or plain failure.
 */
package com.baidu.android.account;

import android.os.Bundle;

/**
 * The SDK's caller registers this with LoginProxy to learn how a login ended.
 */
public interface AccountListener {

	/** The values hold uname, access_token and udisplayname. */
	void onComplete(Bundle values);

	void onFail();
}

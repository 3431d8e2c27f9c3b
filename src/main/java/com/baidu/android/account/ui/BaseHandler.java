/*
 * A Handler bound to a BaseActivity that passes every message to Handler's default handling.
 */
package com.baidu.android.account.ui;

import android.os.Handler;
import android.os.Message;

public class BaseHandler extends Handler {
	final BaseActivity activity;

	protected BaseHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}

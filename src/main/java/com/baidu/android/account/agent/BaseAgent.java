/*
 * Base for screen helpers, keeping the screen and the handler that results go to; destroy empties
 * that handler's queue.
 */
package com.baidu.android.account.agent;

import android.os.Handler;

import com.baidu.android.account.ui.BaseActivity;

/**
 * Does a screen's work away from its views and posts the results to the screen's handler.
 */
public class BaseAgent {
	protected final BaseActivity mActivity;
	protected final Handler mHandler;

	public BaseAgent(BaseActivity activity, int callingPid, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	/** Drops the results not yet handled; the screen is going away. */
	public void destroy() {
		// The null token removes every pending message and callback on this handler, including
		// those posted by subclasses.
		mHandler.removeCallbacksAndMessages(null);
	}
}

package com.tortavan.waimai.app.util;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {

	private static final String TAG = "ETS_Android";

	private LogUtil() {
	}

	public static void i(String tag, String msg) {
		Log.i(TAG, tag + " : " + msg);
	}

	public static void e(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}

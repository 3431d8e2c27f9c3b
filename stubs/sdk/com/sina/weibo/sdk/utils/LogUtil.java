// Stand-in for the Weibo SDK's log helper (com.sina.weibo.sdk.utils.LogUtil): d(tag, msg) to Android's log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

/*
 * Thin wrappers over android.util.Log: d and logd write the same debug line, errord writes an
 * error line, and only e takes a caller's tag and throwable.
 */
package com.baidu.android.account.util;

import android.util.Log;

/**
 * The SDK's log, under the tag "AccountSdk" unless a tag is given.
 */
public final class LogUtil {

    private static final String TAG = "AccountSdk";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void errord(String msg) {
        Log.e(TAG, msg);
    }

    public static void logd(String msg) {
        Log.d(TAG, msg);
    }

}

/*
 * Wraps one private preferences file: each getter returns the given default when the key is
 * missing, and each put writes a single key and commits it before returning.
 */
package com.tortavan.waimai.app.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写封装，一个实例对应一个偏好文件
 */
public final class PreferenceStore {

	private final SharedPreferences preferences;

	/**
	 * @param context 上下文
	 * @param file    偏好文件名，如 file_config、login_user_info
	 */
	public PreferenceStore(Context context, String file) {
		preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public long getLong(String key, Long defValue) {
		// A null default reads as 0, so getLong("k", null) on a missing key gives 0.
		return preferences.getLong(key, defValue == null ? 0L : defValue.longValue());
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit() writes synchronously, and its boolean result is not checked; putLong and
		// putString do the same.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}

/*
 * Wraps a single SharedPreferences file named "_pay.preferences", opened in private mode, behind a
 * process-wide instance. getPreferencesManager creates that instance lazily under mLock, and the
 * first caller's context opens the file; later contexts are not used. Writes go through commit, so
 * they finish before returning. Missing keys read as 0, "" or false.
 */
package com.baidu.android.account.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesManager {

    public static final String IMEI = "imei";

    private static SharedPreferences mPreferences;

    private static PreferencesManager mInstance;

    private static Object mLock = new Object();

    private PreferencesManager(Context context) {
        if (null == mPreferences) {
            mPreferences = context.getSharedPreferences("_pay.preferences", Context.MODE_PRIVATE);
        }
    }

    public static PreferencesManager getPreferencesManager(Context context) {
        if (null == mInstance) {
            synchronized (mLock) {
                if (null == mInstance) {
                    mInstance = new PreferencesManager(context);
                }
            }
        }

        return mInstance;
    }

    public final int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public final String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public final String getUserName() {
        return mPreferences.getString("key_user_name", "");
    }

    /**
     * The flag key is per user because the stored user name is appended, so user "u1" reads
     * "...account_u1". With no name stored, the key ends in "account_". Call setUserName first so
     * isRepaired and setRepaired address the intended user.
     */
    public final boolean isRepaired() {
        return mPreferences.getBoolean("com.baidu.android.pay.preferences.account_" + getUserName(), false);
    }

    public final void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public final void setRepaired(boolean repaired) {
        mPreferences.edit().putBoolean("com.baidu.android.pay.preferences.account_" + getUserName(), repaired).commit();
    }

    public final void setUserName(String userName) {
        mPreferences.edit().putString("key_user_name", userName).commit();
    }
}

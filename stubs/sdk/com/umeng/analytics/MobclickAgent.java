// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent): the calls the app
// makes, recording nothing and sending nothing off the machine.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}

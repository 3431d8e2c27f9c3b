// Stand-in for the Baidu mobile statistics SDK (com.baidu.mtjstatsdk.StatSDKService): the calls the
// vendored account SDK makes, recording nothing and sending nothing off the machine.
package com.baidu.mtjstatsdk;

import android.content.Context;

public class StatSDKService {

	public static void setAppChannel(Context context, String channel, boolean save, String appKey) {
	}

	public static void onEvent(Context context, String eventId, String label, String appKey) {
	}

	public static void onEvent(Context context, String eventId, String label, int acc, String appKey) {
	}

	public static void onEventDuration(Context context, String eventId, String label, long duration,
			String appKey) {
	}

	/**
	 * No start time is kept, so the matching onEventEnd measures no duration here.
	 */
	public static void onEventStart(Context context, String eventId, String label, String appKey) {
	}

	public static void onEventEnd(Context context, String eventId, String label, String appKey) {
	}

	public static void onPause(Context context, String appKey) {
	}

	public static void onResume(Context context, String appKey) {
	}
}

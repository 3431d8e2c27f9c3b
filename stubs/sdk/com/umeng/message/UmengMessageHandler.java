// Stand-in for the Umeng push message handler base class (com.umeng.message.UmengMessageHandler): the
// two callbacks the app overrides, for a custom message and for a notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, UMessage message) {
	}

	/**
	 * The body is empty, so no notification appears for a pushed message. The library's default
	 * builds and posts a notification for it.
	 */
	public void dealWithNotificationMessage(Context context, UMessage message) {
	}
}

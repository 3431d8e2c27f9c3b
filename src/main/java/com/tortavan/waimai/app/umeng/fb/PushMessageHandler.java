/*
 * Receives Umeng push messages. Custom messages are logged, and their custom payload is wrapped in
 * an FBMessage and passed to FeedbackPush.dealFBMessage. Notification messages get the library's
 * default handling first and are then logged.
 */
package com.tortavan.waimai.app.umeng.fb;

import android.content.Context;

import com.tortavan.waimai.app.pay.AppLogger;
import com.umeng.fb.push.FBMessage;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class PushMessageHandler extends UmengMessageHandler {

	@Override
	public void dealWithCustomMessage(Context context, UMessage message) {
		AppLogger.logInfo("umeng", "dealWithCustomMessage");
		if (message != null)
			AppLogger.logInfo("umeng", message.title + "\t\t" + message.text);
		FeedbackPush store = FeedbackPush.getInstance(context);
		FBMessage msg = new FBMessage(message.custom);
		if (store.dealFBMessage(msg)) {
		}
	}
	
	@Override
	public void dealWithNotificationMessage(Context context, UMessage message) {
		// Calling super keeps the library's default notification display before the log entry.
		super.dealWithNotificationMessage(context, message);
		AppLogger.logInfo("umeng", "dealWithNotificationMessage");
	}
}

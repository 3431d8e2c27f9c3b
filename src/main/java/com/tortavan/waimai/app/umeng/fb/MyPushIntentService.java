/*
 * Each start is handled on its own: the service reads the extra, passes a UMessage to a new
 * PushMessageHandler with this service as context, and stops.
 */
package com.tortavan.waimai.app.umeng.fb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.message.entity.UMessage;

/**
 * [友盟推送消息服务]
 * 
 * The service class given to the push agent for pushed messages; it takes no binding. A message
 * that it is started with (extra "body") goes the way of one that the registered
 * PushMessageHandler gets.
 */
public class MyPushIntentService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or an extra that is not a UMessage, is dropped without any work.
		Object message = intent == null ? null : intent.getSerializableExtra("body");
		if (message instanceof UMessage)
			new PushMessageHandler().dealWithCustomMessage(this, (UMessage) message);
		// Stopping with this startId keeps the service running if a newer start has arrived;
		// START_NOT_STICKY means it is not restarted after being killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}

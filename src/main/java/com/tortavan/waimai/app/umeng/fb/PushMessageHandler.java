package com.tortavan.waimai.app.umeng.fb;

import android.content.Context;

import com.tortavan.waimai.app.pay.AppLogger;
import com.umeng.message.p;

final class PushMessageHandler extends p {

	@Override
	public void a(Context context, com.umeng.message.a.a message) {
		AppLogger.logInfo("umeng", "dealWithCustomMessage");
		if (message != null)
			AppLogger.logInfo("umeng", message.d + "\t\t" + message.e);
		com.umeng.fb.f.b store = com.umeng.fb.f.b.a(context);
		com.umeng.fb.f.a msg = new com.umeng.fb.f.a(message.k);
		if (store.a(msg)) {
		}
	}
	
	@Override
	public void b(Context context, com.umeng.message.a.a message) {
		super.b(context, message);
		AppLogger.logInfo("umeng", "dealWithNotificationMessage");
	}
}

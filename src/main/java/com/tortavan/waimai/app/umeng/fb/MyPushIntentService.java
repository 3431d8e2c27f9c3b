package com.tortavan.waimai.app.umeng.fb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * [友盟推送消息服务]
 * 
 * The service class given to the push agent for pushed messages; it takes no binding.
 */
public class MyPushIntentService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

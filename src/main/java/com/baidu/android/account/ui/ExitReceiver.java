/*
 * Finishes its activity when the exit broadcast arrives, but only if the broadcast's pid extra
 * equals the pid the activity was started with.
 */
package com.baidu.android.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.account.util.LogUtil;

class ExitReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	ExitReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives -1, which matches an activity whose launching intent also lacked
		// the pid.
		int tpid = intent.getIntExtra("key_calling_pid", -1);
		final String action = intent.getAction();
		LogUtil.d("onReceive. action = " + action + ", calling pid = " + activity.getCallingPid() + ", pid = " + tpid);

		if ("com.baidu.android.pay.EXIT".equals(action) && activity.getCallingPid() == tpid) {
			activity.finish();
		}
	}
}

/*
 * Logs system broadcasts for boot completion and connectivity change. On a connectivity change it
 * asks the system for the active network and logs either its type name or that none is available.
 * Every exception is caught and logged, so nothing is thrown back to the broadcast dispatcher.
 */
package com.tortavan.waimai.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortavan.waimai.app.pay.AppLogger;

public class BootReceiver extends BroadcastReceiver {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Broadcasts without an action are ignored. Both branches below compare against the
			// action, so they need it to be non-null.
			if (intent == null || intent.getAction() == null || context == null)
				return;

			String action = intent.getAction();

			if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
				// 系统启动完成
				AppLogger.logInfo(tag, "系统启动完成");
			}

			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// 有网络状态发生改变
				AppLogger.logInfo(tag, "网络状态发生改变");
				// The manager and network info are kept in fields and overwritten on every
				// connectivity broadcast. Only the current call reads them.
				connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				networkInfo = connectivityManager.getActiveNetworkInfo();
				// A null active network and an unavailable one are treated the same way and both
				// log the no-network message.
				if (networkInfo != null && networkInfo.isAvailable()) {
					AppLogger.logInfo("mark", "当前网络名称：" + networkInfo.getTypeName());
				} else {
					AppLogger.logInfo("mark", "没有可用网络");
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

}

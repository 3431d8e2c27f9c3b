/*
 * Turns download messages into broadcasts, a status-bar notification and the install step, running
 * on the thread that created it inside the service. Case 1001 broadcasts progress and updates
 * notification 2048, using Notification.Builder on API 14 and later and a RemoteViews layout
 * before that. Case 1002 broadcasts the file path, opens the package installer view and stops the
 * service. Case 1003 broadcasts failure, shows a toast and stops the service. Stopping triggers
 * onDestroy, which cancels the notification.
 */
package com.tortavan.waimai.app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.tortavan.waimai.app.R;

import java.io.File;

final class UpdateHandler extends Handler {
	private AppUpdateService service;

	UpdateHandler(AppUpdateService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// One intent is built per message and given a different action in each case. Other message
		// codes fall through the switch and nothing happens.
		Intent intent = new Intent();
		switch (msg.what) {
		case 1001:
			intent.setAction("broadcast_downloading");
			// The values come from the service fields at handling time, not from msg.arg1 and
			// msg.arg2. They may therefore be ahead of the chunk that posted the message.
			intent.putExtra("max", service.totalBytes);
			intent.putExtra("progress", service.downloadedBytes);
			service.sendBroadcast(intent);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// ics
				if (service.notificationBuilder == null) {					
					// The builder is made on the first progress message and reused after that, so
					// its intent, icon and title base are set once.
					service.notificationBuilder = new Notification.Builder(service);
					
					PendingIntent contentIntent = PendingIntent.getActivity(
							service, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);					
					service.notificationBuilder.setContentIntent(contentIntent)
							.setSmallIcon(R.drawable.logo_tortavan)
							.setWhen(System.currentTimeMillis())
							.setAutoCancel(true)
							.setContentTitle(
									service.getString(R.string.app_name));

				}
				
				// The double cast avoids integer division. For example, 512,000 of 2,048,000 bytes
				// gives 0.25, then 25, then "25%".
				String progress = (int) (((double) service.downloadedBytes / service.totalBytes) * 100)
						+ "%";

				service.notification = service.notificationBuilder
						.getNotification();
				service.notificationBuilder
						.setContentTitle(service.getString(R.string.app_name)
								+ "\t\t" + progress);
				service.notificationBuilder.setProgress(service.totalBytes,
						service.downloadedBytes, false);

				service.notificationManager.notify(2048, service.notification);
			} else {
				
				if (service.notification == null) {
					service.notification = new Notification(
							android.R.drawable.stat_sys_download, "",
							System.currentTimeMillis());
					service.notification.icon = android.R.drawable.stat_sys_download;
					service.notification.contentView = new RemoteViews(
							service.getPackageName(), R.layout.notification);
					PendingIntent contentIntent = PendingIntent.getActivity(
							service, 0, new Intent(), 0);
					service.notification.contentIntent = contentIntent;
					// FLAG_NO_CLEAR keeps the user from dismissing the notification. It leaves
					// only when onDestroy cancels id 2048.
					service.notification.flags = Notification.FLAG_NO_CLEAR;
				}
				String progress = (int) (((double) service.downloadedBytes / service.totalBytes) * 100)
						+ "%";
				service.notification.contentView.setTextViewText(R.id.status_text,
						service.getString(R.string.app_name) + "\t\t"
								+ progress);
				service.notification.contentView.setProgressBar(
						R.id.download_progress, service.totalBytes,
						service.downloadedBytes, false);
				
				service.notificationManager.notify(2048, service.notification);
			}

			break;
		case 1002:
			// obj is the File that DownloadThread attached to this message.
			File apk = (File) msg.obj;

			intent.setAction("broadcast_download_successed");
			intent.putExtra("filePath", apk.getAbsolutePath());
			service.sendBroadcast(intent);

			try {
				Intent apkIntent = new Intent();
				// NEW_TASK is required to start an activity from a service context.
				apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				apkIntent.setAction(Intent.ACTION_VIEW);
				// A file URI with the package-archive MIME type routes to the installer.
				// Exceptions are caught here so that stopSelf still runs.
				apkIntent.setDataAndType(Uri.fromFile(apk),
						"application/vnd.android.package-archive");

				service.startActivity(apkIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			service.stopSelf();
			break;
		case 1003:
			intent.setAction("broadcast_download_failed");
			service.sendBroadcast(intent);
			Toast.makeText(service, "更新失败", Toast.LENGTH_SHORT).show();
			service.stopSelf();
			break;
		}

	}

}

/*
 * Runs a single download off the main thread. An empty URL posts failure 1003. Otherwise it calls
 * downloadApk and posts 1002 with the file when one comes back. The running flag is true only
 * while run executes, and the service checks it before starting the thread.
 */
package com.tortavan.waimai.app.service;

import android.os.Message;
import android.text.TextUtils;

import java.io.File;

final class DownloadThread extends Thread {
	private AppUpdateService service;
	boolean running = false;

	public DownloadThread(AppUpdateService service) {
		this.service = service;
	}

	public final boolean isRunning() {
		return running;
	}

	@Override
	public final void run() {
		running = true;
		if (TextUtils.isEmpty(service.downloadUrl)) {
			service.handler.sendEmptyMessage(1003);
		} else {
			File downloadedApk = service.downloadApk(service.downloadUrl);
			// A null result means downloadApk has already posted 1003 or was interrupted, so
			// nothing more is sent.
			if (downloadedApk != null) {
				Message message = service.handler.obtainMessage();
				message.what = 1002;
				message.obj = downloadedApk;
				message.sendToTarget();
			}
		}
		running = false;
	}
}

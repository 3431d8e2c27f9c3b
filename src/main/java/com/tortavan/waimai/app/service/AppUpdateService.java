/*
 * Downloads an APK from a URL given in the start intent, on a background DownloadThread, into a
 * directory chosen when the service is created. downloadApk writes the file in 4 KB chunks and
 * updates the shared downloadedBytes and totalBytes fields. It posts progress (1001) or failure
 * (1003) to UpdateHandler, and DownloadThread posts 1002 with the finished file. UpdateHandler
 * reads those fields on the handler's thread to update notification 2048 and send broadcasts.
 * onCreate must run before onStart, because onStart uses the thread it creates. onDestroy stops
 * the thread and removes the notification.
 */
package com.tortavan.waimai.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.tortavan.waimai.app.ui.DirCleaner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdateService extends Service {
	NotificationManager notificationManager;
	Notification.Builder notificationBuilder = null;
	Notification notification;

	// 下载地址
	String downloadUrl;
	// 已下载文件大小
	int downloadedBytes;
	// 文件大小
	int totalBytes;

	/**
	 * Created during construction, so it binds to the thread building the service. handleMessage
	 * runs there, while downloadApk runs on the worker thread.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * One thread per service instance, created in onCreate. onStart starts it only when it is not
	 * already running.
	 */
	private DownloadThread downloadThread;

	private static final String externalAppDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/tortavan/app";
	private static final String dataAppDir = Environment
			.getDataDirectory().getAbsolutePath() + "/data/tortavan/app";

	private String saveDir;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		String state = Environment.getExternalStorageState();
		// Uses external storage only when it is mounted, and otherwise falls back to a path under
		// the data directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			saveDir = externalAppDir;
		} else {
			saveDir = dataAppDir;
		}

		final File orderDataDir = new File(saveDir);
		// A directory that is created fresh is left as is. An existing one is first passed to
		// DirCleaner.clean.
		if (!orderDataDir.exists()) {
			orderDataDir.mkdirs();
		} else {
			DirCleaner.clean(saveDir);
		}

		// Progress restarts at zero for each service instance. These fields feed the percentage in
		// UpdateHandler.
		downloadedBytes = totalBytes = 0;

		downloadThread = new DownloadThread(this);
	}

	@Override
	public void onDestroy() {
		if (downloadThread != null) {
			// The flag is cleared before the interrupt, so isRunning reports false at once. The
			// interrupt is caught at the Thread.sleep in downloadApk, which deletes the partial
			// file.
			downloadThread.running = false;
			try {
				downloadThread.interrupt();
			} catch (Exception e) {
			}
			downloadThread = null;
		}

		// 2048 is the same id UpdateHandler uses when it posts the progress notification.
		notificationManager.cancel(2048);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (intent != null) {
			// The URL is read from the intent each time, but DownloadThread reads it only once,
			// when its run begins.
			downloadUrl = intent.getStringExtra("downloadUrl");

			if (!downloadThread.isRunning())
				downloadThread.start();
		}
	}

	// 下载apk
	protected final File downloadApk(String url) {

		// The timestamp in the name, as in tortavan<millis>.apk, keeps each download from
		// overwriting an earlier file in saveDir.
		String tortavanFileName = "tortavan" + System.currentTimeMillis() + ".apk";
		File apkFile = new File(saveDir + File.separator + tortavanFileName);

		URL urlObj;
		try {
			urlObj = new URL(url);
			try {
				HttpURLConnection conn = (HttpURLConnection) urlObj
						.openConnection();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(apkFile);
				int readSize = 0;
				byte[] buffer = new byte[1024 * 4];

				conn.connect();

				// Only HTTP 200 proceeds. Any other code reports failure and deletes the file that
				// FileOutputStream already created.
				if (conn.getResponseCode() == 200) {
					totalBytes = conn.getContentLength();

					while (true) {
						try {
							// The 20 ms pause per chunk caps throughput at about 4096 bytes × 50 =
							// 204,800 bytes per second. It is also where an interrupt from
							// onDestroy is noticed.
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
							// onDestroy interrupts the download: it ends here and nothing is posted.
							apkFile.delete();
							apkFile = null;
							break;
						}

						if (is != null) {
							readSize = is.read(buffer);

							// read returns -1 at the end of the stream, so any result that is not
							// positive ends the loop with the file complete.
							if (readSize > 0) {
								fos.write(buffer, 0, readSize);
								downloadedBytes += readSize;

								// A message is posted after every chunk. For a 2,048,000-byte file
								// that is 500 progress messages.
								Message msg = handler.obtainMessage();
								msg.arg1 = totalBytes;
								msg.arg2 = downloadedBytes;
								msg.what = 1001;
								handler.sendMessage(msg);
							} else {
								break;
							}
						} else {
							// 下载失败
							handler.sendEmptyMessage(1003);
							break;
						}
					}
				} else {
					handler.sendEmptyMessage(1003);
					apkFile.delete();
					apkFile = null;
				}

				conn.disconnect();
				fos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1003);
				apkFile.delete();
				apkFile = null;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1003);
			apkFile.delete();
			apkFile = null;
		}

		// Returns the file on success, or null after a bad URL, an I/O failure, a non-200 code or
		// an interruption. DownloadThread posts 1002 only for a non-null file.
		return apkFile;
	}

}

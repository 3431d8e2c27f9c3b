package com.tortavan.waimai.app.countdown;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.pay.AppLogger;

/**
 * Sends what=100 with arg1 = seconds left about once a second, then what=200 when the time runs
 * out or stopCountdown is called.
 */
public final class CountdownThread extends Thread {

	private boolean running;
	private Handler handler;
	private long deadline;
	
	public CountdownThread(Handler h, long dl) {
		handler = h;
		// Milliseconds are converted to whole seconds.
		deadline = dl / 1000;
		running = true;
	}

	public final void stopCountdown() {
		running = false;
	}

	@Override
	public final void run() {
		// 最多等待一分钟
		long interval = deadline + 60;
		int now_time = (int) (interval - System.currentTimeMillis() / 1000);
		while (now_time > 0 && running) {
			Message msg = handler.obtainMessage();
			msg.what = 100;
			msg.arg1 = now_time;
			msg.sendToTarget();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				AppLogger.logException(e);
			}
			now_time = (int) (interval - System.currentTimeMillis() / 1000);
		}
		Message msg = handler.obtainMessage();
		msg.what = 200;
		msg.sendToTarget();
	}
}

/*
 * Counts down to one minute after a start time on a background thread, posting what 100 with the
 * seconds left in arg1 about once a second, then what 200 when time runs out or stopCountdown is
 * called.
 */
package com.tortavan.waimai.app.countdown;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.pay.AppLogger;

public final class CountdownThread extends Thread {

	private boolean running;
	private Handler handler;
	private long startSeconds;
	
	public CountdownThread(Handler handler, long startMillis) {
		this.handler = handler;
		startSeconds = startMillis / 1000;
		running = true;
	}

	public final void stopCountdown() {
		running = false;
	}

	@Override
	public final void run() {
		// 最多等待一分钟
		long endSeconds = startSeconds + 60;
		// Seconds left come from the wall clock. For example, startMillis 5,000,000 gives an end
		// of 5,060 s, so at 5,010 s this is 50.
		int secondsLeft = (int) (endSeconds - System.currentTimeMillis() / 1000);
		while (secondsLeft > 0 && running) {
			Message msg = handler.obtainMessage();
			msg.what = 100;
			msg.arg1 = secondsLeft;
			msg.sendToTarget();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				AppLogger.logException(e);
			}
			secondsLeft = (int) (endSeconds - System.currentTimeMillis() / 1000);
		}
		Message msg = handler.obtainMessage();
		msg.what = 200;
		msg.sendToTarget();
	}
}

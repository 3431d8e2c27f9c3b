/*
 * Hands requests to a static cached thread pool, which starts a thread whenever none is idle, so
 * requests run in parallel with no cap.
 */
package com.tortavan.waimai.app.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a shared background executor.
 */
public final class RequestManager {

	/** The executor every request runs on. */
	public static ExecutorService executor = Executors.newCachedThreadPool();

	private static RequestManager instance;

	private RequestManager() {
	}

	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * Shows the request's wait dialog (call on the main thread), then sends it in the background.
	 */
	public static void execute(Request request) {
		request.showWaitDialog();
		// run executes on a pool thread, and its answer returns to the main looper through
		// ResponseTask.
		executor.execute(request);
	}
}

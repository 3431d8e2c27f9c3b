/*
 * Carries a finished request and its result string from the executor thread to the main looper,
 * where run calls deliver.
 */
package com.tortavan.waimai.app.net;

/**
 * Posted to the main looper to hand a request's answer to its listener.
 */
final class ResponseTask implements Runnable {

	private final Request request;
	private final String result;

	ResponseTask(Request request, String result) {
		this.request = request;
		this.result = result;
	}

	@Override
	public final void run() {
		request.deliver(result);
	}
}

/*
 * Keeps one helper per process, created by the first getInstance call; later calls ignore their
 * context argument. Each start() builds a new feedback agent, syncs it, and then sets a new
 * PushMessageHandler on the push agent.
 */
package com.tortavan.waimai.app.umeng.fb;

import android.content.Context;

import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

/**
 * [友盟反馈]
 * 
 * Singleton over the feedback agent; start() runs the agent's start-up call and gives the push
 * agent its message handler.
 */
public final class FeedbackHelper {

	private static FeedbackHelper instance;

	private Context context;

	private FeedbackHelper(Context context) {
		// The application context is kept so that the long-lived singleton does not hold on to the
		// caller's activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized FeedbackHelper getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackHelper(context);
		}
		return instance;
	}

	public void start() {
		new FeedbackAgent(context).sync();
		// pushed custom messages go to the feedback store
		PushAgent.getInstance(context).setMessageHandler(new PushMessageHandler());
	}
}

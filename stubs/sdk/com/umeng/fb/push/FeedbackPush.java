// Stand-in for the Umeng feedback push (com.umeng.fb.push.FeedbackPush): takes the feedback replies
// that come as pushed messages and keeps them in memory, one store per application.
package com.umeng.fb.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPush {

	private static FeedbackPush instance;

	private boolean enabled;
	private List<FBMessage> messages = new ArrayList<FBMessage>();

	private FeedbackPush() {
	}

	public static synchronized FeedbackPush getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackPush();
		}
		return instance;
	}

	/** Turns it on or off. */
	public void init(boolean enabled) {
		this.enabled = enabled;
	}

	/** Takes a message; false when it is off or the message is null. */
	public boolean dealFBMessage(FBMessage message) {
		if (!enabled || message == null) {
			return false;
		}
		return messages.add(message);
	}

	/** The messages taken so far, for a test that looks into the store. */
	public List<FBMessage> getMessages() {
		return messages;
	}
}

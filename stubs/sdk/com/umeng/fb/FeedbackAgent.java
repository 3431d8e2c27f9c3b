// Stand-in for the Umeng feedback agent (com.umeng.fb.FeedbackAgent): the calls the app makes. There
// is no feedback server here; getDefaultConversation() gives the local conversation.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	private Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** The default conversation. */
	public Conversation getDefaultConversation() {
		return new Conversation(context);
	}

	/**
	 * sync(), openAudioFeedback() and openFeedbackPush() start the agent; with no feedback server
	 * here they do nothing.
	 */
	public void sync() {
	}

	public void openAudioFeedback() {
	}

	public void openFeedbackPush() {
	}
}

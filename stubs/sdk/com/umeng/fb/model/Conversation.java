// Stand-in for a Umeng feedback conversation (com.umeng.fb.model.Conversation): one per application,
// with an id kept in the app's preferences.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Conversation {

	private Context context;

	public Conversation(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The conversation id, made on first use. */
	public String getId() {
		SharedPreferences prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
		String id = prefs.getString("conversation_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("conversation_id", id).commit();
		}
		return id;
	}
}

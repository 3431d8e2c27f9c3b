// Stand-in for the Umeng feedback store (com.umeng.fb.f.b, its obfuscated name): one conversation
// per application, kept in memory, with an id kept in the app's preferences.
package com.umeng.fb.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class b {

	private static b instance;

	private Context context;
	private boolean enabled;
	private List<a> replies = new ArrayList<a>();

	private b(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized b a(Context context) {
		if (instance == null) {
			instance = new b(context);
		}
		return instance;
	}

	/** Turns the store on or off. */
	public void b(boolean enabled) {
		this.enabled = enabled;
	}

	/** Adds a reply; false when the store is off or the reply is null. */
	public boolean a(a reply) {
		if (!enabled || reply == null) {
			return false;
		}
		return replies.add(reply);
	}

	/** The replies added so far, for a test that looks into the store. */
	public List<a> getReplies() {
		return replies;
	}

	/** The conversation id, made on first use. */
	public String b() {
		SharedPreferences prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
		String id = prefs.getString("conversation_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("conversation_id", id).commit();
		}
		return id;
	}
}

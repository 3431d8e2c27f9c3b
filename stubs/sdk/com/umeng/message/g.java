// Stand-in for the Umeng push agent (com.umeng.message.g, its obfuscated name): the calls the app
// makes. Nothing registers with a push server here, so no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class g {

	private static g instance;

	/** The agent for this application. */
	public static synchronized g a(Context context) {
		if (instance == null) {
			instance = new g();
		}
		return instance;
	}

	/** a(boolean), g() and a() are called at start-up; with no push server here they do nothing. */
	public void a(boolean debug) {
	}

	public void g() {
	}

	/** The service class that would receive pushed messages. */
	public void a(Class<?> serviceClass) {
	}

	public void a() {
	}

	private p handler;

	/** The handler for pushed messages; nothing is pushed here, so it is only kept. */
	public void a(p handler) {
		this.handler = handler;
	}

	/** The handler given to a(p), for a test that delivers a message itself. */
	public p getMessageHandler() {
		return handler;
	}
}

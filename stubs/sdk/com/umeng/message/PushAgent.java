// Stand-in for the Umeng push agent (com.umeng.message.PushAgent): the calls the app makes. Nothing
// registers with a push server here, so no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	/** The agent for this application. */
	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	/**
	 * setDebugMode, enable and onAppStart are called at start-up; with no push server here they do
	 * nothing.
	 */
	public void setDebugMode(boolean debug) {
	}

	public void enable() {
	}

	/** The service class that would receive pushed messages. */
	public void setPushIntentServiceClass(Class<?> serviceClass) {
	}

	public void onAppStart() {
	}

	private UmengMessageHandler handler;

	/** The handler for pushed messages; nothing is pushed here, so it is only kept. */
	public void setMessageHandler(UmengMessageHandler handler) {
		this.handler = handler;
	}

	/** The handler given to setMessageHandler, for a test that delivers a message itself. */
	public UmengMessageHandler getMessageHandler() {
		return handler;
	}
}

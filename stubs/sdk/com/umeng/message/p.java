// Stand-in for the Umeng push message handler base class (com.umeng.message.p, its obfuscated name):
// the two callbacks the app overrides, a(...) for a custom message and b(...) for a notification.
package com.umeng.message;

import android.content.Context;

public class p {

	public void a(Context context, com.umeng.message.a.a message) {
	}

	public void b(Context context, com.umeng.message.a.a message) {
	}
}

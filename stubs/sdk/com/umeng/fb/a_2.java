// Stand-in for the Umeng feedback agent (com.umeng.fb.a_2, its obfuscated name): the calls the app
// makes. There is no feedback server here; a() gives the local conversation store.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.f.b;

public class a_2 {

	private Context context;

	public a_2(Context context) {
		this.context = context;
	}

	/** The default conversation. */
	public b a() {
		return b.a(context);
	}

	/** b(), d() and e() start the agent; with no feedback server here they do nothing. */
	public void b() {
	}

	public void d() {
	}

	public void e() {
	}
}

// Stand-in for a Umeng feedback reply (com.umeng.fb.f.a, its obfuscated name), built from the
// content of a pushed message.
package com.umeng.fb.f;

public class a {

	public final String content;

	public a(String content) {
		this.content = content;
	}
}

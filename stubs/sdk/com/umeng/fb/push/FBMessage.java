// Stand-in for a Umeng feedback push message (com.umeng.fb.push.FBMessage), built from the custom
// content of a pushed message.
package com.umeng.fb.push;

public class FBMessage {

	public final String content;

	public FBMessage(String content) {
		this.content = content;
	}
}

// Stand-in for the Umeng pushed message (com.umeng.message.a.a, its obfuscated name): the fields the
// app reads: d and e (logged) and k (the custom content handed to the feedback store). The push
// agent would hand it to the app's push service as a Serializable extra.
package com.umeng.message.a;

public class a implements java.io.Serializable {

	public String d;

	public String e;

	public String k;
}

// Stand-in for the Umeng pushed message (com.umeng.message.entity.UMessage): the fields the app reads:
// title and text (logged) and custom (handed to the feedback push). The push agent would hand it to
// the app's push service as a Serializable extra.
package com.umeng.message.entity;

public class UMessage implements java.io.Serializable {

	public String title;

	public String text;

	public String custom;
}

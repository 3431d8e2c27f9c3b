// Stand-in for the Weibo SDK's auth object and its app settings (com.sina.weibo.sdk.auth.WeiboAuth,
// WeiboAuth.AuthInfo): they only hold what the app passes in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	Context context;
	AuthInfo authInfo;

	public WeiboAuth(Context context, AuthInfo authInfo) {
		this.context = context;
		this.authInfo = authInfo;
	}

	public static class AuthInfo {

		String appKey;
		String redirectUrl;
		String scope;

		public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
			this.appKey = appKey;
			this.redirectUrl = redirectUrl;
			this.scope = scope;
		}
	}
}

// Stand-in for the Weibo SDK's auth object and its app settings (com.sina.weibo.sdk.auth.WeiboAuth,
// WeiboAuth.AuthInfo): nothing signs in here, so what the app passes in is not kept.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	public WeiboAuth(Context context, AuthInfo authInfo) {
	}

	public static class AuthInfo {

		public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		}
	}
}

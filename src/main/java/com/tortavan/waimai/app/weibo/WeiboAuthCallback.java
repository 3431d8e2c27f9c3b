/*
 * Handles Weibo SSO authorization results for WeiboLoginManager. A valid token is kept on the
 * manager, saved to the preferences file that login reads back, and passed to the LoginCallback as
 * an OAuthInfoVO. An invalid token, a cancel or an SDK exception only shows a long toast on the
 * manager's Activity.
 */
package com.tortavan.waimai.app.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tortavan.waimai.app.vo.OAuthInfoVO;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {
	private WeiboLoginManager manager;

	WeiboAuthCallback(WeiboLoginManager m) {
		manager = m;
	}
	
    @Override
    public final void onCancel() {
	Toast.makeText(manager.activity,
		"取消授权",
		Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete(Bundle values) {
	// The parsed token replaces whatever token the manager held, even when it is not valid.
	manager.token = Oauth2AccessToken.parseAccessToken(values);
	if (manager.token.isSessionValid()) {
	    // 保存 Token 到 SharedPreferences
	    Context context = manager.activity;
	    Oauth2AccessToken token = manager.token;
	    // Keys uid, access_token and expires_in match those that WeiboLoginManager.login reads
	    // back. commit writes synchronously.
	    if (context != null && token != null) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
			"com_weibo_sdk_android", Context.MODE_APPEND).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putLong("expires_in", token.getExpiresTime());
		editor.commit();
	    }
	    OAuthInfoVO vo = new OAuthInfoVO();
	    vo.setToken(manager.token.getToken());
	    vo.setOpenid(manager.token.getUid());
	    vo.setLogin_mediatype("sinaweibo");
	    manager.listener.onAuthorized(vo);
	} else {
	    // When the bundle carries a code, it is appended to the toast on a new line after the
	    // failure text.
	    String code = values.getString("code");
	    String message = "授权失败";
	    if (!TextUtils.isEmpty(code)) {
		message = message + "\nObtained the code: " + code;
	    }
	    Toast.makeText(manager.activity, message, Toast.LENGTH_LONG).show();
	}
    }

    @Override
    public final void onWeiboException(WeiboException e) {
	Toast.makeText(manager.activity,
		"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
		.show();
    }

}

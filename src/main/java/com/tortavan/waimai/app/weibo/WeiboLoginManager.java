/*
 * Handles Weibo login for one Activity at a time. login first rebuilds a token from the
 * preferences file written by WeiboAuthCallback and, if that session is valid, reports it to the
 * LoginCallback. Otherwise it starts SSO authorization, whose result comes back through
 * onActivityResult and the callback. logout wipes the saved values and drops the singleton.
 */
package com.tortavan.waimai.app.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tortavan.waimai.app.ui.LoginCallback;
import com.tortavan.waimai.app.vo.OAuthInfoVO;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 微博登录管理
 */
public class WeiboLoginManager {

    private static final String TAG = WeiboLoginManager.class.getSimpleName();
    private SsoHandler mSsoHandler;

    /**
     * Singleton; it keeps the Activity of the latest getInstance call until logout clears it.
     */
    private static WeiboLoginManager instance;
    private AuthInfo authInfo;
    Oauth2AccessToken token;
    /**
     * Hosts SSO and the toasts, and its preferences hold the saved token.
     */
    Activity activity;
    LoginCallback listener;

    private WeiboLoginManager(Activity act) {
	activity = act;
	/**
	 * 应用信息填入申请的微博开放平台应用信息
	 */
	authInfo = new AuthInfo(act, "YOUR_WEIBO_APP_KEY",
		"https://api.weibo.com/oauth2/default.html",
		"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	// The SSO handler is built on this same Activity, so its results must come back through that
	// Activity.
	mSsoHandler = new SsoHandler(act, new WeiboAuth(act, authInfo));
    }

    /**
     * A call with another Activity builds a new instance, so the calling Activity hosts all
     * toasts and SSO.
     */
    public static synchronized WeiboLoginManager getInstance(Activity act) {
	if (instance == null || instance.activity != act) {
	    instance = new WeiboLoginManager(act);
	}
	return instance;
    }

    /**
     * clear removes every key in that file, not only the three token keys. The instance is dropped
     * even when act is null.
     */
    public static void logout(Context act) {
	if (act != null) {
	    SharedPreferences p = act.getSharedPreferences(
		    "com_weibo_sdk_android", Context.MODE_APPEND);
	    SharedPreferences.Editor editor = p.edit();
	    editor.clear();
	    editor.commit();
	}
	instance = null;
    }

    public final void login() {
	Context context = activity;
	Oauth2AccessToken savedToken;
	// A null Activity leaves token null, which sends login to SSO.
	if (context == null) {
	    savedToken = null;
	} else {
	    // 从 SharedPreferences 读取 Token
	    savedToken = new Oauth2AccessToken();
	    SharedPreferences p = context.getSharedPreferences(
		    "com_weibo_sdk_android", Context.MODE_APPEND);
	    // Missing keys read as an empty uid and token with expiry 0.
	    savedToken.setUid(p.getString("uid", ""));
	    savedToken.setToken(p.getString("access_token", ""));
	    savedToken.setExpiresTime(p.getLong("expires_in", 0L));
	}
	token = savedToken;
	if (token != null && token.isSessionValid()) {
	    OAuthInfoVO vo = new OAuthInfoVO();
	    vo.setToken(token.getToken());
	    vo.setOpenid(token.getUid());
	    vo.setLogin_mediatype("sinaweibo");
	    // listener must have been set through setListener before login, since it is used without a
	    // null check.
	    listener.onAuthorized(vo);
	} else {
	    mSsoHandler.authorize(new WeiboAuthCallback(this));
	}
    }

    /**
     * The host Activity must forward its onActivityResult here so the SsoHandler can finish
     * authorization.
     */
    public final void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
	if (mSsoHandler != null) {
	    mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
    }

    public final void setListener(LoginCallback l) {
	listener = l;
    }
}

/*
 * Keeps one process-wide QQ login manager around the Tencent SDK. login either reports the stored
 * session straight to the LoginCallback from setListener, or starts the SDK login with a
 * QqLoginListener that fills the callback later. forceLogin makes it skip the stored session; it
 * is true at creation and after requireLogin, and the listener clears it on success.
 */
package com.tortavan.waimai.app.qq;

import android.app.Activity;
import android.content.Context;

import com.tortavan.waimai.app.ui.LoginCallback;
import com.tortavan.waimai.app.vo.OAuthInfoVO;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ登录处理
 */
public final class QqLoginManager {

	private static QqLoginManager instance;
	/** Tencent实例 */
	private Tencent tencent;
	/**
	 * Application context used by QqUiListener for its toasts.
	 */
	Context context;
	
	boolean forceLogin;
	LoginCallback listener;

	
	private IUiListener uiListener = new QqLoginListener(this);
	
	private QqLoginManager(Activity act) {
		context = act.getApplicationContext();
		forceLogin = true;
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				act.getApplicationContext());
	}

	/**
	 * Only the first Activity's application context is kept, for toasts; later arguments are
	 * ignored.
	 */
	public static synchronized QqLoginManager getInstance(Activity act) {

		if (instance == null) {
			instance = new QqLoginManager(act);
		}
		return instance;
	}

	/**
	 * Has no effect until getInstance has built the instance.
	 */
	public static void requireLogin() {
		if (instance != null) {
			instance.forceLogin = true;
		}
	}
	
	public final void setListener(LoginCallback cb) {
		listener = cb;
	}
	
	public final void login(Activity act) {
		if (tencent.isSessionValid() && !forceLogin) {
			OAuthInfoVO vo = new OAuthInfoVO();
			vo.setToken(tencent.getAccessToken());
			vo.setOpenid(tencent.getOpenId());
			vo.setLogin_mediatype("qqdenglu");
			// setListener must have been called before login, since listener is used without a
			// null check.
			listener.onAuthorized(vo);
		} else {
			tencent.login(act, "all", uiListener);
		}
	}
}

/*
 * Turns a non-empty QQ login JSON reply into an OAuthInfoVO holding token and openid, then hands
 * it to the manager's LoginCallback.
 */
package com.tortavan.waimai.app.qq;

import com.tortavan.waimai.app.vo.OAuthInfoVO;

import org.json.JSONObject;

final class QqLoginListener extends QqUiListener {
	
	private QqLoginManager manager;
	
	QqLoginListener(QqLoginManager manager) {
		super(manager);
		this.manager = manager;
	}

	@Override
	protected final void handleResult(JSONObject response) {
		try {
			// Clearing the flag first lets later login calls reuse the stored session instead of
			// opening the SDK login again.
			manager.forceLogin = false;
			OAuthInfoVO vo = new OAuthInfoVO();
			if (!response.isNull("access_token")) {
				vo.setToken(response.getString("access_token"));
			}
			response.isNull("expires_in");
			if (!response.isNull("openid")) {
				vo.setOpenid(response.getString("openid"));
			}
			vo.setLogin_mediatype("qqdenglu");
			manager.listener.onAuthorized(vo);
		} catch (Exception e) {}
	}
}

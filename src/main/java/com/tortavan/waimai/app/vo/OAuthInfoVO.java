/*
 * Holds a third-party login's media type, openid and token as strings, with plain accessors and no
 * validation.
 */
package com.tortavan.waimai.app.vo;

public class OAuthInfoVO extends BaseVO {
	private String login_mediatype;
	private String openid;
	private String token;

	public String getLogin_mediatype() {
		return login_mediatype;
	}

	public String getOpenid() {
		return openid;
	}

	public String getToken() {
		return token;
	}

	public void setLogin_mediatype(String login_mediatype) {
		this.login_mediatype = login_mediatype;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setToken(String token) {
		this.token = token;
	}

}

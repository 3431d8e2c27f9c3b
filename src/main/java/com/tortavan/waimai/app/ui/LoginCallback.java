/*
 * Callback that receives the OAuthInfoVO from a successful QQ or Weibo login.
 */
package com.tortavan.waimai.app.ui;

import com.tortavan.waimai.app.vo.OAuthInfoVO;

public interface LoginCallback {

	public void onAuthorized(OAuthInfoVO result);
}

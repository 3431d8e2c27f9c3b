/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): the callback of an auth-token request.
 * Only the member the code calls.
 */
package com.baidu.sapi2;

public interface ITokenCallback {
	void onResult(String accessToken);
}

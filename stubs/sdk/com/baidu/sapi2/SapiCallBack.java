/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): the result callback of its requests.
 * Only the member the code calls.
 */
package com.baidu.sapi2;

public interface SapiCallBack {
	void onEvent(int resultCode, Object data);
}

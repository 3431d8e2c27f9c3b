/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): the data of a login answer. Only the
 * fields the code reads.
 */
package com.baidu.sapi2.model;

public class LoginResponse {
	/** Session of a signed-in user. */
	public String mBduss;
	/** Code id of the verify-code image the next login must answer. */
	public String mVcodeStr;
}

/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): its settings, as read through
 * BDAccountManager.getSapiContext(). Only the member the code calls.
 */
package com.baidu.sapi2;

public class SapiContext {
	private final String mFastRegSMSNumber;

	SapiContext(String fastRegSMSNumber) {
		mFastRegSMSNumber = fastRegSMSNumber;
	}

	/** Number that one-key registration texts are sent to. */
	public String getFastRegSMSNumber() {
		return mFastRegSMSNumber;
	}
}

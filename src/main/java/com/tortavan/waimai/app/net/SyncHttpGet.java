/*
 * Declares only a serialVersionUID; all request behavior comes from BaseRequest.
 */
package com.tortavan.waimai.app.net;

public class SyncHttpGet extends BaseRequest {

	/** serialVersionUID */
	private static final long serialVersionUID = -7690078845843324399L;
}

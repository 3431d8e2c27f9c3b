package com.tortavan.waimai.app.net;

import java.io.Serializable;

/**
 * Common base of the requests in this package.
 */
public class BaseRequest implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
}

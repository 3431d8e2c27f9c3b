package com.tortavan.waimai.app.config;

public final class AppConstants
{
	public static boolean enabled = true;
	
	/**
	 * Text for the wait dialog created in BaseListAdapter's constructor.
	 */
	public static String loadingMessage = "加载中，请稍候...";

	/**
	 * Wait-dialog titles passed to sendRequestWithOptions; empty, as most callers pass.
	 */
	public static final String CACHE_KEY = "";
	public static final String DEFAULT_REQUEST_OPTION = "";
	public static final String DEFAULT_REQUEST_TYPE = "";
	public static final String REQUEST_TAG = "";
	public static final String API_KEY = "";
}

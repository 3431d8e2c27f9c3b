package com.tortavan.waimai.app.config;

public final class AppConstants
{
	public static boolean enabled = true;
	
	/**
	 * Text for the wait dialog created in BaseListAdapter's constructor.
	 */
	public static String loadingMessage = "加载中，请稍候...";
}

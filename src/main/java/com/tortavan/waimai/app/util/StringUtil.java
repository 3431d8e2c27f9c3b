package com.tortavan.waimai.app.util;

/**
 * 字符串工具
 */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}

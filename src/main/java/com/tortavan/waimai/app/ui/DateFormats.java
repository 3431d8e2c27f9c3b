/*
 * Holds the shared date patterns and formats a Date with one of them, using Chinese locale
 * conventions.
 */
package com.tortavan.waimai.app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public final class DateFormats {

	/**
	 * 常用格式；PATTERNS[9] 用于下拉刷新时间，PATTERNS[11] 用于支付订单创建时间
	 */
	public static final String[] PATTERNS = {
			"yyyy-MM-dd HH:mm:ss", // 0
			"yyyy-MM-dd HH:mm", // 1
			"yyyy-MM-dd", // 2
			"yyyy-MM", // 3
			"yyyy/MM/dd HH:mm:ss", // 4
			"yyyy/MM/dd", // 5
			"yyyy年MM月dd日", // 6
			"MM-dd", // 7
			"HH:mm", // 8
			"MM-dd HH:mm", // 9
			"HH:mm:ss", // 10
			"yyyyMMddHHmmss" // 11
	};

	private DateFormats() {
	}

	public static String format(Date date, String pattern) {
		// A new SimpleDateFormat per call means no formatter instance is shared between threads.
		// PATTERNS[11] yields a 14-digit string.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}

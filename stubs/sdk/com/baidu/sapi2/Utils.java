/*
 * Stand-in for the passport sign-in SDK (com.baidu.sapi2): its input checks. Only the members the
 * code calls.
 */
package com.baidu.sapi2;

public final class Utils {

	private Utils() {
	}

	/** True for a string with at least one non-blank character. */
	public static boolean isValid(String str) {
		return str != null && str.trim().length() > 0;
	}

	/** True for an 11-digit mobile number starting with 1. */
	public static boolean isValidPhone(String str) {
		return str != null && str.matches("1\\d{10}");
	}
}

/*
 * Sorts strings in ascending String.compareTo order; only this class can create instances.
 */
package com.tortavan.waimai.app.pay;

import java.util.Comparator;

/**
 * 升序
 * 
 */
final class StringComparator implements Comparator<String> {

	private StringComparator() {
	}

	@Override
	public final int compare(String first, String second) {
		return first.compareTo(second);
	}

}

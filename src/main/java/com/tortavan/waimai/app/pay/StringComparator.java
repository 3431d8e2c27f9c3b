package com.tortavan.waimai.app.pay;

import java.util.Comparator;

/**
 * 升序
 * 
 */
final class StringComparator implements Comparator {

	private StringComparator() {
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		return ((String) obj1).compareTo((String) obj2);
	}

}

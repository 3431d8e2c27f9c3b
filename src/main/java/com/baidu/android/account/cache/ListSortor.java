/*
 * Supplies three comparators: cache records ordered by last access with the newest first, cache
 * records ordered by the moment they expire with the earliest first, and request parameters
 * ordered by name, either ascending or reversed.
 */
package com.baidu.android.account.cache;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * 用来排序的工具类。
 * 
 * @hide
 */
public class ListSortor {

	public ListSortor() {
		super();
	}

	/**
	 * 按照访问时间排序，最近访问的排在前面。
	 * 
	 */
	static class CacheAccessSortor implements Comparator<CacheInfo> {

		@Override
		public int compare(CacheInfo info, CacheInfo otherInfo) {
			// A positive difference means info was accessed later, so it gets -1 and sorts first.
			// For example, 500 against 200 gives 300, so info comes first.
			long va = info.accessTime - otherInfo.accessTime;
			if (va < 0) {
				return 1;
			} else if (va > 0) {
				return -1;
			} else {
				return 0;
			}
		}

	}

	/**
	 * 按照过期时间排序。
	 * 
	 */
	static class CacheExpiredSortor implements Comparator<CacheInfo> {

		@Override
		public int compare(CacheInfo info, CacheInfo otherInfo) {
			// The expiry moment is the update time plus the lifetime. For example, 1000+50 against
			// 900+200 gives 1050-1100 = -50, so info sorts first.
			long ta = info.updateTime + info.expires - (otherInfo.updateTime + otherInfo.expires);
			if (ta > 0) {
				return 1;
			} else if (ta == 0) {
				return 0;
			} else {
				return -1;
			}
		}

	}

	/**
	 * post的参数排序，orderStyle为-1时倒序。
	 * 
	 */
	static class PostListSortor implements Comparator<NameValuePair> {
		private int orderStyle;

		PostListSortor(int orderStyle) {
			this.orderStyle = orderStyle;
		}

		@Override
		public int compare(NameValuePair pair, NameValuePair otherPair) {
			int result = pair.getName().compareTo(otherPair.getName());
			// Only exactly -1 reverses the order. Any other value keeps ascending name order.
			if (orderStyle == -1) {
				return -result;
			} else {
				return result;
			}
		}
	}
}

// Stand-in for the swipe menu (com.baoyz.swipemenulistview.SwipeMenu): its items, in order;
// addMenuItem(item) adds one.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	/**
	 * Drops the context, so there is no getContext() as in the library's menu.
	 */
	public SwipeMenu(Context context) {
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}

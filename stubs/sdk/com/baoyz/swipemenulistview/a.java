// Stand-in for the swipe menu (com.baoyz.swipemenulistview.a, its obfuscated name): its items, in
// order; a(item) adds one.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class a {

	final List<d> items = new ArrayList<d>();

	a() {
	}

	public void a(d item) {
		items.add(item);
	}
}

// Stand-in for the swipe menu list's menu creator (com.baoyz.swipemenulistview.SwipeMenuCreator):
// fills the menu each row gets.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}

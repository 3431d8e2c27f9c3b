// Stand-in for the swipe menu list's menu item click listener (com.baoyz.swipemenulistview.g, its
// obfuscated name): the row position and the item index; false closes the menu.
package com.baoyz.swipemenulistview;

public interface g {

	boolean a(int position, int index);
}

// Stand-in for the swipe menu list's menu creator (com.baoyz.swipemenulistview.c, its obfuscated
// name): fills the menu each row gets.
package com.baoyz.swipemenulistview;

public interface c {

	void a(a menu);
}

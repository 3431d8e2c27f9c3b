// Stand-in for the list's footer refresh listener type (com.baoyz.swipemenulistview.h, its obfuscated
// name); the app only names the type.
package com.baoyz.swipemenulistview;

public interface h {
}

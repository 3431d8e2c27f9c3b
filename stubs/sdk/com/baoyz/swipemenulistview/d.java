// Stand-in for a swipe menu item (com.baoyz.swipemenulistview.d, its obfuscated name): background,
// width in pixels, title, title size in sp and title colour.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class d {

	Drawable background;
	int width;
	String title;
	int titleSize = 14;
	int titleColor = Color.BLACK;

	public d(Context context) {
	}

	public void a(Drawable background) {
		this.background = background;
	}

	public void c(int width) {
		this.width = width;
	}

	public void a(String title) {
		this.title = title;
	}

	public void a(int titleSize) {
		this.titleSize = titleSize;
	}

	public void b(int titleColor) {
		this.titleColor = titleColor;
	}
}

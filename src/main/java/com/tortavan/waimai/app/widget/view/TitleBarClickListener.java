/*
 * Click handler for one title bar item; it reads the bar's itemListener at click time and, when
 * that is set, passes along the stored index.
 */
package com.tortavan.waimai.app.widget.view;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener
{
	private final int index; // item index

	TitleBarClickListener(CustomTitleBarLayout tbl, int index) {
		super();
		this.titleBar = tbl;
		this.index = index;
	}

	private CustomTitleBarLayout titleBar;

	@Override
	public final void onClick(View v) {
		if (titleBar.itemListener != null) {
			titleBar.itemListener.onItemClick(index);
		}
	}
}

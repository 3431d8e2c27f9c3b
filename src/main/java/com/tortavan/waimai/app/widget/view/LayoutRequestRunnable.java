/*
 * Runnable that calls requestLayout on the HorizontialListView given at construction.
 */
package com.tortavan.waimai.app.widget.view;

final class LayoutRequestRunnable implements Runnable
{
	LayoutRequestRunnable(HorizontialListView view)
	{
		super();
		listView = view;
	}

	private HorizontialListView listView;

	@Override
	public final void run()
	{
		listView.requestLayout();
	}
}

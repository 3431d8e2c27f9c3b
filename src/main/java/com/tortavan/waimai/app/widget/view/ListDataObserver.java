/*
 * Adapter observer for a HorizontialListView: onChanged sets its data-changed flag while holding
 * the view's lock, onInvalidated calls its reset, and both then invalidate and request layout.
 */
package com.tortavan.waimai.app.widget.view;

import android.database.DataSetObserver;

final class ListDataObserver extends DataSetObserver
{
	ListDataObserver(HorizontialListView view)
	{
		super();
		listView = view;
	}

	private HorizontialListView listView;

	@Override
	public final void onChanged()
	{
		synchronized (listView)
		{
			listView.setDataChanged(true);
		}

		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public final void onInvalidated()
	{
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}

/*
 * Loads more orders as the list nears its end. When the last visible row is within four rows of
 * the total, it requests the next page, unless paging is blocked. If no adapter exists yet, it
 * hides the footer instead.
 */
package com.tortavan.waimai.app.activity.order;

import android.view.View;
import android.widget.AbsListView;

final class OrderScrollListener implements AbsListView.OnScrollListener {

	private OrderActivity activity;

	OrderScrollListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with 20 rows, first visible 10 and 6 visible, 16 >= 16, so the next page is
		// requested; with first visible 9, 15 < 16 and nothing happens.
		if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 4)) {
			if (!activity.pagingBlocked && activity.orderAdapter != null) {
				activity.requestOrderPage(false);
			} else {
				if (activity.orderAdapter == null) {
					activity.footerView.setVisibility(View.GONE);
				}
			}
		}
	}
}

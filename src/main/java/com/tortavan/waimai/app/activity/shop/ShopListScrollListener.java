/*
 * Asks the search activity for more results while the list scrolls near its end, skipping the
 * request while a load is running or no keyword is set.
 */
package com.tortavan.waimai.app.activity.shop;

import android.widget.AbsListView;

import com.tortavan.waimai.app.pay.AppLogger;

final class ShopListScrollListener implements AbsListView.OnScrollListener {
	private ShopSearchActivity activity;

	ShopListScrollListener(ShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Load the next page when the end of the list is near
		if(firstVisibleItem + visibleItemCount >= totalItemCount - 4){
			if(!activity.loading && AppLogger.isNotEmpty(activity.keyword)){
				activity.loadSearchResults(false);
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

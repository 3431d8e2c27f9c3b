/*
 * A click handler that keeps the ShopListAdapter it was built with and asks it to reload on every
 * tap.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;

/**
 * Retry button on the network-error page. It reloads through the adapter's refresh, which also
 * clears the selection.
 */
final class NetworkRetryClickListener implements View.OnClickListener {
	private ShopListAdapter owner;

	NetworkRetryClickListener(ShopListAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	final public void onClick(View view) {
		owner.reload();
	}
}

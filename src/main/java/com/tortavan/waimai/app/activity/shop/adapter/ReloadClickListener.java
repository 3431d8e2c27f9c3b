package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that asks the owning shop list adapter to reload.
 */
final class ReloadClickListener implements OnClickListener {
	private ShopListAdapter owner;

	ReloadClickListener(ShopListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.reload();
	}
}

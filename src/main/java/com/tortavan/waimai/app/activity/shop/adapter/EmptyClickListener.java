/*
 * Click listener for a ShopListAdapter that ignores its owner and does nothing on click.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class EmptyClickListener implements OnClickListener {
	EmptyClickListener(ShopListAdapter owner) {
	}

	@Override
	public final void onClick(View v) {
	}
}

/*
 * Click listener used on the empty shop placeholder; it ignores its ShopAdapter owner and does
 * nothing.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class ShopItemEmptyClickListener implements OnClickListener {
	ShopItemEmptyClickListener(ShopAdapter owner) {
	}

	@Override
	public final void onClick(View v) {
	}
}

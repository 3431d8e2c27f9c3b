/*
 * Handles a tap on an advertised menu icon: it hides the popup, reports the position and menu to
 * the select callback, then marks that position selected and redraws the list.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;

final class AdMenuClickListener implements OnClickListener {
	private int position;
	private AdAndShopMenuVO menu;
	private AdMenuAdapter adapter;

	AdMenuClickListener(AdMenuAdapter adapter, AdAndShopMenuVO menu, int position) {
		this.adapter = adapter;
		this.menu = menu;
		this.position = position; 
	}

	@Override
	public final void onClick(View v) {
		if (this.menu != null) {
			this.adapter.refreshCallback.hide();
			this.adapter.selectCallback.onClick(this.position, this.menu);
		}
		// Runs even when menu is null, so the row is highlighted without any callback.
		this.adapter.selectedPosition = this.position;
		this.adapter.notifyDataSetChanged();
	}
}

/*
 * Moves the selection flag from the adapter's remembered menu to the tapped one, hides the popup
 * and reports the position and menu to the select listener; redrawing is left to later getView
 * calls.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;

final class ShopMenuClickListener implements OnClickListener {
	private int position;
	private AdAndShopMenuVO menu;
	private ShopMenuAdapter adapter;

	ShopMenuClickListener(ShopMenuAdapter adapter, AdAndShopMenuVO menu, int position) {
		this.adapter = adapter;
		this.menu = menu;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.selectedMenu != null) {
			this.adapter.selectedMenu.setSelected(false);
		}
		if (this.menu != null) {
			this.menu.setSelected(true);
			this.adapter.refreshCallback.hide();
			this.adapter.selectListener.onClick(this.position, this.menu);
		}
		// With a null menu the remembered selection is cleared and no callback runs.
		this.adapter.selectedMenu = this.menu;
	}
}

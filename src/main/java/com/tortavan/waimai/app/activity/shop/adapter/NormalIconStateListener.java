/*
 * Press-state callback for a row that is not selected: while pressed it shows the menu's select
 * icon, and on release it restores the normal icon.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.tortavan.waimai.app.widget.view.BooleanCallback;
import com.tortavan.waimai.app.widget.view.CustomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

final class NormalIconStateListener implements BooleanCallback {
	private AdMenuAdapter adapter;
	private final AdAndShopMenuVO menu;
	private final CustomImageView iconView;

	NormalIconStateListener(
			AdMenuAdapter adapter,
			AdAndShopMenuVO menu,
			CustomImageView iconView) {
		this.adapter = adapter;
		this.menu = menu;
		this.iconView = iconView;
	}

	@Override
	public final void onResult(boolean isPressed) {
		if (isPressed) {
			ImageLoader.getInstance().displayImage(
					this.menu.getMenu_icon_select(), this.iconView,
					this.adapter.plainOptions);
		} else {
			// Release goes back to displayOptions, so an empty or failed icon falls back to the
			// default drawable.
			ImageLoader.getInstance().displayImage(
					this.menu.getMenu_icon(), this.iconView,
					this.adapter.displayOptions);
		}
	}
}

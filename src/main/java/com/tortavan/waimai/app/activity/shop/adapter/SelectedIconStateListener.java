/*
 * Press-state callback for the selected row and the mirror of the normal one: while pressed it
 * shows the normal icon, and on release it restores the select icon.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.tortavan.waimai.app.widget.view.BooleanCallback;
import com.tortavan.waimai.app.widget.view.CustomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

final class SelectedIconStateListener implements BooleanCallback {
	private AdMenuAdapter adapter;
	private final AdAndShopMenuVO menu;
	private final CustomImageView iconView;

	SelectedIconStateListener(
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
			// Pressed images use plainOptions, which set no placeholder, while the release path
			// uses displayOptions with the default drawable.
			ImageLoader.getInstance().displayImage(
					this.menu.getMenu_icon(),
					this.iconView, this.adapter.plainOptions);
		} else {
			ImageLoader.getInstance().displayImage(
					this.menu.getMenu_icon_select(), this.iconView,
					this.adapter.displayOptions);
		}
	}
}

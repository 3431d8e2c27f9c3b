/*
 * Click listener that hides the MenuPopupWindow; show attaches it to the panel's root view.
 */
package com.tortavan.waimai.app.ui;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {
	private MenuPopupWindow menu;

	PopupCloseListener(MenuPopupWindow m) {
		menu = m;
	}

	@Override
	public final void onClick(View v) {
		menu.hide();
	}
}

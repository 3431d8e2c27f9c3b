/*
 * Runnable posted by MenuPopupWindow.show to request a redraw of the menu view.
 */
package com.tortavan.waimai.app.ui;

final class PopupInvalidateRunnable implements Runnable {
	private MenuPopupWindow menu;

	PopupInvalidateRunnable(MenuPopupWindow m) {
		menu = m;
	}

	@Override
	public final void run() {
		menu.popupView.postInvalidate();
	}
    
}

/*
 * View click listener that dismisses the Dialog given at construction.
 */
package com.tortavan.waimai.app.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	DismissDialogListener(Dialog dl) {
		dialog = dl;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

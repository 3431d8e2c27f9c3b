/*
 * Dialog button listener with an empty click handler.
 */
package com.tortavan.waimai.app.ui;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}

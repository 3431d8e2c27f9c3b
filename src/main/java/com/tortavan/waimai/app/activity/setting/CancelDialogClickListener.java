/*
 * Dialog button callback with an empty click handler, so pressing its button does no work of its
 * own.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

	CancelDialogClickListener(SettingAddressEditActivity activity) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}

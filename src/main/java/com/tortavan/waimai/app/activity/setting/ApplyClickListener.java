/*
 * Dialog button callback bound to the address edit activity; on any button it is attached to it
 * calls the argument-free deleteAddress, ignoring which button was pressed.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

final class ApplyClickListener implements DialogInterface.OnClickListener {

	private SettingAddressEditActivity activity;
	
	ApplyClickListener(SettingAddressEditActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Confirming the dialog deletes the address being edited.
		activity.deleteAddress();
	}
}

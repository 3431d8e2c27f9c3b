/*
 * Dialog button listener that opens the system Wi-Fi settings screen through the Context it was
 * built with, whichever button was pressed.
 */
package com.tortavan.waimai.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class WifiSettingsListener implements DialogInterface.OnClickListener {

	private final Context context;
	
	WifiSettingsListener(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent wifiIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(wifiIntent);
	}
}

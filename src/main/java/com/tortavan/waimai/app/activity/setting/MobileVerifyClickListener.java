/*
 * Dialog button callback that opens the mobile verification screen for a result, passing the
 * activity's mobile number under the key "mobile" and request code 10002 for the result handler to
 * match.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;

final class MobileVerifyClickListener implements DialogInterface.OnClickListener {

	private SettingAddressEditActivity activity;
	
	MobileVerifyClickListener(SettingAddressEditActivity activity) {

		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Bundle extras = new Bundle();
		extras.putString("mobile", activity.mobile);
		SettingAddressEditActivity.startActivityForResult(activity.activity, SettingAddressMobileVerifyActivity.class, 10002, extras);
	}
}

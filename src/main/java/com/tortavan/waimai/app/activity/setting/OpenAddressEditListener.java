/*
 * Click listener on the address list screen that opens the address edit screen for a result with
 * request code 10001 and no extras.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;

import com.tortavan.waimai.app.base.BaseActivity;

final class OpenAddressEditListener implements View.OnClickListener {

	private SettingAddressActivity activity;
	
	OpenAddressEditListener(SettingAddressActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		BaseActivity.startActivityForResult(activity.activity, SettingAddressEditActivity.class, 10001, null);
	}
}

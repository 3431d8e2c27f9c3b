/*
 * When a view on the address edit screen gains focus, hides the activity's progress bar and has
 * the activity recompute whether its suggestion list is shown.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;

final class AddressFocusChangeListener implements View.OnFocusChangeListener {

	private SettingAddressEditActivity activity;
	
	AddressFocusChangeListener(SettingAddressEditActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			activity.progressBar.setVisibility(View.GONE);
			activity.updateSuggestionVisibility();
		}
	}
}

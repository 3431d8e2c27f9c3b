/*
 * Dialog button callback that copies the activity's last wheel selection, suggestionSelectedValue,
 * into the given TextView; a null or whitespace-only value leaves the text unchanged.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;
import android.widget.TextView;

final class ConfirmTextClickListener implements DialogInterface.OnClickListener {

	private final TextView textView;
	
	private SettingAddressEditActivity activity;
	
	ConfirmTextClickListener(SettingAddressEditActivity activity, TextView textView) {
		
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (activity.suggestionSelectedValue != null && !"".equals(activity.suggestionSelectedValue.trim())) {
			this.textView.setText(activity.suggestionSelectedValue);
		}
	}
}

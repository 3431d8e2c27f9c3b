/*
 * Wheel change listener that stores the held wheel's current item text in suggestionSelectedValue,
 * which ConfirmTextClickListener later copies into its text view when the dialog is confirmed.
 */
package com.tortavan.waimai.app.activity.setting;

import com.tortavan.waimai.app.widget.OnWheelChangedListener;
import com.tortavan.waimai.app.widget.WheelView;

final class WheelSelectListener implements OnWheelChangedListener {

	private final WheelView wheelView;
	
	private SettingAddressEditActivity activity;
	
	WheelSelectListener(SettingAddressEditActivity activity, WheelView wheelView) {
		
		this.activity = activity;
		this.wheelView = wheelView;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		
		activity.suggestionSelectedValue = wheelView.getAdapter().getItem(wheelView.getCurrentItem());
	}
}

/*
 * When the watched wheel stops scrolling, its current item text becomes the activity's sendTime,
 * which TimeSelectDialogListener reads on confirm.
 */
package com.tortavan.waimai.app.activity.order;

import com.tortavan.waimai.app.widget.OnScrollFinishedListener;
import com.tortavan.waimai.app.widget.WheelView;

final class WheelChangeListener implements OnScrollFinishedListener {

	private SubmitTakeOutOrderActivity activity;
	private final WheelView wheel;

	WheelChangeListener(SubmitTakeOutOrderActivity takeOutOrderActivity,
			WheelView wheelView) {
		this.activity = takeOutOrderActivity;
		this.wheel = wheelView;
	}

	@Override
	public final void onScrollFinished() {
		activity.sendTime = wheel.getAdapter().getItem(wheel.getCurrentItem());
	}
}

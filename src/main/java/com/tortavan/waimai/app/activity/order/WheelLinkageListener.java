/*
 * Links the date wheel to the time wheel. When the date wheel stops, its current item becomes
 * sendDate, and the time wheel gets the times listed for that date. The first time is then
 * selected and stored as sendTime, so each date change resets the time to its first option.
 */
package com.tortavan.waimai.app.activity.order;

import com.tortavan.waimai.app.widget.ArrayWheelAdapter;
import com.tortavan.waimai.app.widget.OnScrollFinishedListener;
import com.tortavan.waimai.app.widget.WheelView;

import java.util.List;

final class WheelLinkageListener implements OnScrollFinishedListener {

	private SubmitTakeOutOrderActivity activity;
	private final WheelView dateWheel;
	private final WheelView timeWheel;
	private final List timeLists;

	WheelLinkageListener(SubmitTakeOutOrderActivity takeOutOrderActivity,
			WheelView dateWheel, WheelView timeWheel, List timeLists) {
		this.activity = takeOutOrderActivity;
		this.dateWheel = dateWheel;
		this.timeWheel = timeWheel;
		this.timeLists = timeLists;
	}

	
	@Override
	public final void onScrollFinished(){
		// timeLists must hold one String[] per item of the first wheel, in the same order.
		activity.sendDate = dateWheel.getAdapter().getItem(dateWheel.getCurrentItem());
		// 按所选日期更新第二个滚轮的选项
		timeWheel.setAdapter(new ArrayWheelAdapter<String>((String[]) timeLists.get(dateWheel.getCurrentItem())));
		// Item 0 is read from the new adapter, so sendTime matches the position set on the next
		// line.
		activity.sendTime = timeWheel.getAdapter().getItem(0);
		timeWheel.setCurrentItem(0);
	}
}

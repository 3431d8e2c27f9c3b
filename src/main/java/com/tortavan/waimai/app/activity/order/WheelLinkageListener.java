package com.tortavan.waimai.app.activity.order;

import com.tortavan.waimai.app.widget.ArrayWheelAdapter;
import com.tortavan.waimai.app.widget.OnScrollFinishedListener;
import com.tortavan.waimai.app.widget.WheelView;

import java.util.List;

final class WheelLinkageListener implements OnScrollFinishedListener {

	private SubmitTakeOutOrderActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final List cityLists;

	WheelLinkageListener(SubmitTakeOutOrderActivity takeOutOrderActivity,
			WheelView provinceWheel, WheelView cityWheel, List cityLists) {
		this.activity = takeOutOrderActivity;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
		this.cityLists = cityLists;
	}

	
	@Override
	public final void onScrollFinished(){
		// cityLists must hold one String[] per item of the first wheel, in the same order.
		activity.sendDate = provinceWheel.getAdapter().getItem(provinceWheel.getCurrentItem());
		// 按所选日期更新第二个滚轮的选项
		cityWheel.setAdapter(new ArrayWheelAdapter<String>((String[]) cityLists.get(provinceWheel.getCurrentItem())));
		// The second wheel's list is replaced, so it resets to its first entry and stores that as
		// the time.
		activity.sendTime = (String) cityWheel.getAdapter().getItem(0);
		cityWheel.setCurrentItem(0);
	}
}

/*
 * Handles a tap on the home banner. It maps the pager's current item back onto the ad list. If
 * that ad's content passes AppLogger.isValidUrl, it opens the content in ETSWebActivity and logs
 * an adClick analytics event.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import com.tortavan.waimai.app.activity.web.ETSWebActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.AdInfoVO;
import com.tortavan.waimai.app.widget.view.ActionCallback;
import com.umeng.analytics.MobclickAgent;

final class BannerClickListener implements ActionCallback {
	private HomeBannerAdapter adapter;

	BannerClickListener(HomeBannerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	final public void onAction() {
		if (adapter.ads != null && adapter.ads.size() > 0) {
			if (adapter.ads.size() <= adapter.pager.getCurrentItem() % adapter.ads.size()) {
				return;
			}
			// The modulo maps the ever-growing pager index onto an ad. For example, item 7 with 3
			// ads selects ad 1.
			AdInfoVO selectedAd = (AdInfoVO) adapter.ads.get(adapter.pager.getCurrentItem() % adapter.ads.size());
			if (selectedAd != null) {
				if (AppLogger.isValidUrl(selectedAd
						.getAd_content())) {
					BaseActivity.launchWithInfo(adapter.activity,
							ETSWebActivity.class,
							selectedAd.getAd_content());
					MobclickAgent.onEvent(adapter.activity, "adClick");
				}
			}
		}
	}
}

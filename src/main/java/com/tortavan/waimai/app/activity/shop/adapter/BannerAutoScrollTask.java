/*
 * Advances the banner pager by one page, with smooth scrolling, each time it runs.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

final class BannerAutoScrollTask implements Runnable {
	private HomeBannerAdapter adapter;

	BannerAutoScrollTask(HomeBannerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	final public void run() {
		adapter.pager.setCurrentItem(adapter.pager.getCurrentItem() + 1, true);
	}
}

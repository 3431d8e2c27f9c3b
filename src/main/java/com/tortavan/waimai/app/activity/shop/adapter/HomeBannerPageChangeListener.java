/*
 * Ties banner auto-scrolling to paging. Any scroll with a non-zero offset pauses auto-scroll,
 * returning to idle resumes it, and each page selection moves the indicator dot.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.support.v4.view.ViewPager;

final class HomeBannerPageChangeListener implements
		ViewPager.OnPageChangeListener {
	private HomeBannerAdapter adapter;

	HomeBannerPageChangeListener(HomeBannerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			adapter.resumeAutoScroll();
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (positionOffset != 0 && positionOffsetPixels != 0) {
			adapter.pauseAutoScroll();
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// The modulo keeps the dot in range. For example, position 5 with 3 dots lights dot 2.
		adapter.indicator.setPoint(position % adapter.indicator.getCount());
		if (adapter.ads != null && adapter.ads.size() != 0
				&& position == adapter.ads.size() - 1) {
		}

	}
}

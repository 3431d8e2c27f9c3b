/*
 * Feeds a ChildViewPager with one image page per ad and sizes a PointWidget indicator to the ad
 * count. A Handler drives auto-scroll: resumeAutoScroll queues autoScrollTask, pauseAutoScroll
 * drops it, and destroy blocks any further queuing. The constructor wires the page-change and tap
 * listeners, then starts the first countdown.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.AdInfoVO;
import com.tortavan.waimai.app.widget.view.ChildViewPager;
import com.tortavan.waimai.app.widget.view.PointWidget;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Home banner pages, one image per ad. With more than one ad the pages never run out: page n shows
 * ad n modulo the ad count, and every few seconds the pager moves on by one page.
 */
public final class HomeBannerAdapter extends PagerAdapter {
	private static final long AUTO_SCROLL_DELAY = 4000L;

	List ads;
	ChildViewPager pager;
	PointWidget indicator;
	BaseActivity activity;

	/**
	 * Bound to the looper of the thread that constructs the adapter, so autoScrollTask runs on
	 * that thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable autoScrollTask = new BannerAutoScrollTask(this);
	private boolean destroyed = false;

	public HomeBannerAdapter(BaseActivity activity, List ads,
			ChildViewPager pager, PointWidget indicator) {
		this.activity = activity;
		this.ads = ads;
		this.pager = pager;
		this.indicator = indicator;
		indicator.setCount(ads.size());
		pager.setOnPageChangeListener(new HomeBannerPageChangeListener(this));
		pager.setOnSingleTouchListener(new BannerClickListener(this));
		resumeAutoScroll();
	}

	/**
	 * Stops the auto-scroll for good; the pager gets a new adapter afterwards.
	 */
	public final void destroy() {
		destroyed = true;
		pauseAutoScroll();
	}

	final void pauseAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}

	/**
	 * Schedules the next move; a single ad never moves.
	 */
	final void resumeAutoScroll() {
		// Removing first keeps at most one move pending, so repeated resumes never stack into
		// faster scrolling.
		handler.removeCallbacks(autoScrollTask);
		// destroyed overrides any later resume call, and a list of 0 or 1 ads leaves nothing
		// queued.
		if (!destroyed && ads.size() > 1) {
			handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY);
		}
	}

	@Override
	public final int getCount() {
		// With 3 ads the count is Integer.MAX_VALUE. With 1 ad it is 1, and with none it is 0, so
		// no page is made.
		return ads.size() > 1 ? Integer.MAX_VALUE : ads.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Position modulo size maps the endless pages onto the ads: with 3 ads, position 7 shows
		// ad 1.
		AdInfoVO ad = (AdInfoVO) ads.get(position % ads.size());
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(ad.getAd_icon(), image,
				activity.imageOptions);
		container.addView(image);
		return image;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

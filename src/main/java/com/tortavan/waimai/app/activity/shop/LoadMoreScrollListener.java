/*
 * Endless-scroll trigger for the home shop list. It asks HomeActivity for the next page once the
 * visible rows come within four rows of the end.
 */
package com.tortavan.waimai.app.activity.shop;

import android.widget.AbsListView;

/**
 * 加载更多侦听类
 * 
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	/**
     * 主界面类
     */
    private HomeActivity activity;
    
    /**
     * 构造函数
     */
	LoadMoreScrollListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}
	
    /**
     * 滚动接近列表底部时加载更多
     */
    @Override
    public final void onScroll(final AbsListView view, final int firstItem, final int visibleCount, final int totalCount) {
        // Example: with 30 rows and 8 visible, a first visible row of 18 gives 26 >= 26 and a load
        // starts. A load starts only after the first data has loaded and while no load is running.
        if (firstItem + visibleCount >= totalCount - 4 && this.activity.dataLoaded && !this.activity.loadingMore) {
            if (this.activity.dataLoaded) {
                this.activity.loadShopList();
            }
        }
    }

    /**
     * 滚动状态变化
     */
    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }
}

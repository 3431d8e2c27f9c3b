/*
 * Keeps the login tab bar and the pager in step: when a page becomes selected, it highlights the
 * tab at the same position, re-runs initListeners on that page's cached fragment, and refreshes
 * the adapter.
 */
package com.tortavan.waimai.app.activity.user;

import android.support.v4.view.ViewPager;

import com.tortavan.waimai.app.base.BaseFragment;

final class UserLoginPageListener implements ViewPager.OnPageChangeListener {

    private UserLoginActivity activity;

    UserLoginPageListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.titleBar.setSelectPosition(position);
        // getItem returns the fragment cached on the activity, so initListeners runs on the page
        // that is actually shown.
        BaseFragment fragment = (BaseFragment) activity.pagerAdapter.getItem(position);
        fragment.initListeners();
        activity.pagerAdapter.notifyDataSetChanged();
    }

}

/*
 * Reacts when a page in the forgot-password pager is selected: it fetches the selected fragment
 * through the activity's adapter, calls that fragment's initLayout, and then asks the adapter to
 * refresh.
 */
package com.tortavan.waimai.app.activity.user;

import android.support.v4.view.ViewPager;

import com.tortavan.waimai.app.base.BaseFragment;

final class UserForgotPasswordPageListener implements ViewPager.OnPageChangeListener {

    private UserForgotPasswordActivity activity;

    UserForgotPasswordPageListener(UserForgotPasswordActivity activity) {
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
        // getItem returns the cached fragment rather than a new one, and the cast requires that
        // fragment to be a BaseFragment.
        BaseFragment fragment = (BaseFragment) activity.adapter.getItem(position);
        fragment.initLayout();
        activity.adapter.notifyDataSetChanged();
    }

}

/*
 * Turns a tab click in the login title bar into a smooth scroll to the same pager position, which
 * in turn fires UserLoginPageListener.
 */
package com.tortavan.waimai.app.activity.user;

import com.tortavan.waimai.app.widget.view.TitleBarItemListener;

final class UserLoginTabListener implements TitleBarItemListener {

    private UserLoginActivity activity;

    UserLoginTabListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        activity.viewPager.setCurrentItem(position, true);
    }

}

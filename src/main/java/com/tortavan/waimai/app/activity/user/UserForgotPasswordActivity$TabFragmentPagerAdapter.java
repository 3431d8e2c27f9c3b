package com.tortavan.waimai.app.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortavan.waimai.app.activity.user.fragment.UserForgotPasswordByPhoneFragment;

public class UserForgotPasswordActivity$TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private UserForgotPasswordActivity activity;

    public UserForgotPasswordActivity$TabFragmentPagerAdapter(UserForgotPasswordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // 手机号重置密码
                if (activity.phoneFragment == null) {
                    activity.phoneFragment = new UserForgotPasswordByPhoneFragment();
                    activity.phoneFragment.setContext(activity.activity);
                }
                fragment = activity.phoneFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

}

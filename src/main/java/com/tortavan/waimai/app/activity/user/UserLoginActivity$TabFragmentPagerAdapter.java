package com.tortavan.waimai.app.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortavan.waimai.app.activity.user.fragment.UserLoginByAccountFragment;
import com.tortavan.waimai.app.activity.user.fragment.UserLoginByPhoneFragment;
import com.tortavan.waimai.app.base.BaseFragment;

public class UserLoginActivity$TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private UserLoginActivity activity;

    public UserLoginActivity$TabFragmentPagerAdapter(UserLoginActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                // 手机号登录
                if (activity.phoneFragment == null) {
                    activity.phoneFragment = new UserLoginByPhoneFragment();
                    activity.phoneFragment.setContext(activity.activity);
                }
                fragment = activity.phoneFragment;
                break;
            case 1:
                // 账户登录
                if (activity.accountFragment == null) {
                    activity.accountFragment = new UserLoginByAccountFragment();
                    activity.accountFragment.setContext(activity.activity);
                }
                fragment = activity.accountFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

}

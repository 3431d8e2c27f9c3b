/*
 * Hosts the forgot-password flow as a one-page ViewPager whose only page is the phone-number reset
 * fragment, which TabFragmentPagerAdapter creates lazily and caches on the activity's
 * phoneFragment field. initViews must run before initListeners and setupContent, because both use
 * the pager it looks up. When the reset screen reports success under REQUEST_RESET, the activity
 * shows a toast, passes the returned mobile and password extras up to its own caller, and
 * finishes.
 */
package com.tortavan.waimai.app.activity.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.fragment.UserForgotPasswordByPhoneFragment;
import com.tortavan.waimai.app.base.BaseActivity;

/**
 * 忘记密码
 */
public class UserForgotPasswordActivity extends BaseActivity {

    /**
     * onActivityResult acts only on results that arrive with this code and ignores every other
     * request code.
     */
    private static final int REQUEST_RESET = 101;

    TabFragmentPagerAdapter adapter;

    /**
     * The adapter caches the fragment here, so every getItem call, including the one the page
     * listener makes, returns this same instance.
     */
    UserForgotPasswordByPhoneFragment phoneFragment;

    private ViewPager pager;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_user_forgot_password);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public final void initListeners() {
        pager.setOnPageChangeListener(new UserForgotPasswordPageListener(this));
    }

    @Override
    public final void setupContent() {
        setTitleRes(R.string.title_forgot);

        pager.setOffscreenPageLimit(2);
        adapter = new TabFragmentPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RESET:
                if (resultCode == RESULT_OK) {
                    // A fresh result intent is built here; when data is null it carries no mobile
                    // or password extras, so the caller gets RESULT_OK alone.
                    Intent intent = new Intent();
                    if (data != null) {
                        // These are the same "mobile" and "password" keys that UserLoginActivity
                        // reads to prefill its account page.
                        intent.putExtra("mobile", data.getStringExtra("mobile"));
                        intent.putExtra("password", data.getStringExtra("password"));
                    }
                    showToast(getString(R.string.app_set_password_success));
                    setResult(RESULT_OK, intent);
                    finish();

                }
                break;
            default:
                break;
        }
    }

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        private UserForgotPasswordActivity activity;

        public TabFragmentPagerAdapter(UserForgotPasswordActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Only position 0 exists, so the pager never reaches getItem's null default through
            // this adapter.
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

}

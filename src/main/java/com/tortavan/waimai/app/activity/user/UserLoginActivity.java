/*
 * Presents phone login and account login as two ViewPager pages tied to a tab bar in the title,
 * then decides where to go after a login, registration or password set. When it is opened with a
 * non-empty "from" extra, it also holds the shop id and the cart dishes. If that source is
 * ShopFoodActivity, requestOrderConfirm posts the cart for the logged-in user, and onResponse
 * turns the reply into one of two result codes for the caller; from any other source the screen
 * simply finishes with RESULT_OK. Results from the registration, set-password and forgot-password
 * screens arrive in onActivityResult, which refills the account page and may continue on to order
 * confirmation.
 */
package com.tortavan.waimai.app.activity.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.fragment.UserLoginByAccountFragment;
import com.tortavan.waimai.app.activity.user.fragment.UserLoginByPhoneFragment;
import com.tortavan.waimai.app.api.TakeOrderRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseFragment;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.FoodShopDish;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.widget.view.CustomTitleBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * onActivityResult uses the first three codes to match activity results; REQUEST_ORDER_CONFIRM
     * instead tags the network reply in onResponse.
     */
    private static final int REQUEST_REGISTER = 101;
    private static final int REQUEST_SET_PASSWORD = 102;
    private static final int REQUEST_FORGOT_PASSWORD = 103;
    private static final int REQUEST_ORDER_CONFIRM = 10006;
    /**
     * A custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), that tells the
     * caller the order can go on to confirmation using the data extras.
     */
    private static final int RESULT_ORDER_CONFIRM = 100001;

    CustomTitleBarLayout titleBar;

    ViewPager viewPager;

    TabFragmentPagerAdapter pagerAdapter;

    UserLoginByPhoneFragment phoneFragment;

    UserLoginByAccountFragment accountFragment;

    private String sourcePage;

    private int shopId;

    private List<ShopDishVO> shopDishes;
    /**
     * A reused buffer holding the cart converted for the request; requestOrderConfirm clears it at
     * the start of each call.
     */
    private List<FoodShopDish> foodShopDishes = new ArrayList<FoodShopDish>();

    @Override
    public final void initLayout() {
        // Keeps the soft keyboard hidden when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_user_login);
    }

    @Override
    public final void initData() {
        sourcePage = getIntent().getStringExtra("from");
        // The shop id and dish list are read only when a source page was given; otherwise shopId
        // stays 0 and shopDishes stays null.
        if (sourcePage != null && !TextUtils.isEmpty(sourcePage)) {
            shopId = getIntent().getIntExtra("shop_id", 0);
            shopDishes = (List<ShopDishVO>) getIntent().getSerializableExtra("food_list");
        }
    }

    @Override
    public final void initViews() {
        titleBar = (CustomTitleBarLayout) findViewById(R.id.title_bar);

        viewPager = (ViewPager) findViewById(R.id.login_pager);
        viewPager.setOffscreenPageLimit(2);
        // Pager positions 0 and 1 must stay in the same order as the btn_user_login tab titles,
        // because the tab listener and the page listener pass positions straight across.
        pagerAdapter = new TabFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public final void initListeners() {
        viewPager.setOnPageChangeListener(new UserLoginPageListener(this));
        titleBar.setOnTitleChangeListener(new UserLoginTabListener(this));
    }

    @Override
    public final void setupContent() {
        setTitleRes(R.string.title_login);
        // Tab 0 is selected to match the pager's first page, the phone login fragment.
        titleBar.setTab(activity.getResources().getStringArray(R.array.btn_user_login), 0);
    }

    /**
     * Returns false only when the screen was not opened from ShopFoodActivity, after finishing
     * with RESULT_OK. It returns true when the request is sent, and also when no user info is
     * present, in which case nothing is sent and the activity stays open.
     */
    public final boolean requestOrderConfirm() {
        if ("ShopFoodActivity".equals(sourcePage)) {
            userInfo = app.getUserInfo();
            if (userInfo != null) {
                List<StringPair> pairs = new ArrayList<StringPair>();
                pairs.add(new StringPair("user_id", String.valueOf(userInfo.getUser_id())));
                pairs.add(new StringPair("shop_id", String.valueOf(shopId)));
                // The buffer is cleared first so that repeated calls do not append the same dishes
                // again.
                foodShopDishes.clear();
                // Each cart item is copied field by field into a FoodShopDish that carries only
                // id, name, quantity and price; for example, two dishes in the cart give a
                // food_list JSON array of two objects.
                for (ShopDishVO dishVO : shopDishes) {
                    FoodShopDish foodShopDish = new FoodShopDish();
                    foodShopDish.setFood_id(dishVO.getFood_id());
                    foodShopDish.setFood_name(dishVO.getFood_name());
                    foodShopDish.setFood_num(dishVO.getFood_num());
                    foodShopDish.setFood_price(dishVO.getFood_price());
                    foodShopDishes.add(foodShopDish);

                }
                // The converted list goes out as a single JSON string parameter rather than as
                // repeated fields.
                pairs.add(new StringPair("food_list", AppLogger.toJson(foodShopDishes)));
                sendRequestWithOptions("POST", "http://api.example//OrderWaiMai/GetOrderConfirmData", pairs, true,
                        AppConstants.REQUEST_TAG, true, 10000, 10000, REQUEST_ORDER_CONFIRM);
                return true;
            }
        } else {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public final void onResponse(String result, int requestType) {
        super.onResponse(result, requestType);
        switch (requestType) {
            case REQUEST_ORDER_CONFIRM:
                try {
                    TakeOrderRequest request = new TakeOrderRequest();
                    request.execute(result);
                    // Only status code 1 closes the screen; any other status, or an exception
                    // while parsing, leaves the user on the login page with no result set.
                    if (request.getStatusCode() == 1) {
                        Intent intent = new Intent();
                        // A changed menu returns RESULT_OK with the original cart and a message
                        // that the cart cannot be submitted because dishes changed.
                        if (request.getTakeOrder().isFood_has_change()) {
                            intent.putExtra("shopList", (Serializable) shopDishes);
                            intent.putExtra("msg", "购物车不能提交，菜品有变动");
                            setResult(RESULT_OK, intent);
                        } else {
                            // When nothing changed, the screen returns RESULT_ORDER_CONFIRM with
                            // the parsed order data, the cart and the shop id.
                            intent.putExtra("data", request.getTakeOrder());
                            intent.putExtra("shopList", (Serializable) shopDishes);
                            intent.putExtra("shopId", shopId);
                            setResult(RESULT_ORDER_CONFIRM, intent);
                        }
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, is passed to the phone login fragment first, before
        // this activity handles the codes below.
        if (phoneFragment != null) {
            phoneFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After registration, the returned mobile and password prefill the account page,
                // and then requestOrderConfirm decides whether to fetch order data or to finish.
                case REQUEST_REGISTER:
                    if (data != null) {
                        String mobile = data.getStringExtra("mobile");
                        String password = data.getStringExtra("password");
                        if (accountFragment != null) {
                            accountFragment.fillAccount(mobile, password);
                        }
                        requestOrderConfirm();
                    }
                    break;
                // Setting a password needs no prefill, so this case goes straight to
                // requestOrderConfirm.
                case REQUEST_SET_PASSWORD:
                    requestOrderConfirm();
                    break;
                // After a forgot-password reset the account page is only prefilled, and the user
                // stays on this screen to log in.
                case REQUEST_FORGOT_PASSWORD:
                    String mobile = data.getStringExtra("mobile");
                    String password = data.getStringExtra("password");
                    if (accountFragment != null) {
                        accountFragment.fillAccount(mobile, password);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the activity so that created fragments are stored on its phoneFragment and
         * accountFragment fields, which onActivityResult and the page listener read.
         */
        private UserLoginActivity activity;

        public TabFragmentPagerAdapter(UserLoginActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // There are two pages: 0 is phone login and 1 is account login.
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

}

/*
 * Robolectric tests for the shop menu screen, ShopFoodActivity: its categories, dishes and
 * notices, the cart kept for each shop across visits, and the checks run at checkout. open()
 * builds the screen with the extras the home list sends and waits until it settles in one of four
 * states. tap() presses a row's plus or minus and advances the main looper by a second, so the
 * count has changed before the next assertion. Carts survive destroying the activity, passing in
 * an explicit cart, a visit to the dish search, and, in one test, a cache database left at its
 * first version by HandlerDBTest. Dish prices in the server's store can be changed mid-test to
 * trigger the cart reload at checkout.
 */
package com.tortavan.waimai.app.activity.shop;

import static com.tortavan.waimai.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.order.SubmitTakeOutOrderActivity;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.db.HandlerDBTest;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.vo.TakeOrderVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/** The shop menu, the cart kept per shop, and checkout with its checks. */
@RunWith(RobolectricTestRunner.class)
public class ShopFoodActivityTest {

    @Before
    public void startServer() {
        // User 1 is logged in by default; the checkout test removes the user itself to reach the
        // login path.
        TestSupport.startServer();
        TestSupport.logIn(1);
    }

    /** Opens a shop's menu as the home list does and waits for its answer. */
    public static ActivityController<ShopFoodActivity> open(int shopId) {
        // orderType goes in as a String and from as an int. shopName is built from the id, which
        // is why the title reads 店101.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopFoodActivity.class)
                .putExtra("shopId", shopId).putExtra("from", 1).putExtra("orderType", "1")
                .putExtra("shopName", "店" + shopId);
        ActivityController<ShopFoodActivity> controller = Robolectric.buildActivity(ShopFoodActivity.class, intent)
                .setup();
        ShopFoodActivity activity = controller.get();
        // The screen settles in one of four ways: the error layout shows, categories load, it
        // finishes, or a dialog with a positive button appears, as for a delisted shop. The result
        // of waitFor is ignored, and each test asserts the state it expects.
        TestSupport.waitFor(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE
                || activity.tabAdapter.getItems().size() > 0 || activity.isFinishing()
                || (ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn) != null));
        return controller;
    }

    /** Taps a dish row's plus or minus in the menu; a plus flies to the cart before it counts. */
    public static void tap(ShopFoodActivity activity, int position, int button) {
        // Robolectric lays out no ListView rows until populateItems. After it, child positions
        // match adapter positions, headers included: 1 is the first dish under the first header, 4
        // the first dish under the second.
        shadowOf(activity.categoryListView).populateItems();
        activity.categoryListView.getChildAt(position).findViewById(button).performClick();
        // One second covers the fly-to-cart animation, which must end before the count changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }


    @Test
    public void menuShowsCategoriesDishesNoticesAndDishDetails() {
        ShopFoodActivity activity = open(101).get();

        assertEquals(2, activity.tabAdapter.getItems().size());
        assertEquals(6, activity.categoryAdapter.getCount()); // two headers, four dishes on sale
        assertEquals("店101", text(activity, R.id.tv_title));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.notice_flipper)).getChildCount());

        // jump to the second category
        shadowOf(activity.tabListView).populateItems();
        activity.tabListView.performItemClick(activity.tabListView.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first category holds two dishes at positions 1 and 2, so the second header lands at
        // position 3, and clicking the second tab scrolls it to the top.
        assertEquals(3, activity.categoryListView.getFirstVisiblePosition()); // the second header

        // the notices open in the drawer, the mask closes it
        activity.findViewById(R.id.layout_promo_banner_shop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms the notices drawer is fully open; a click on the mask closes it again
        // without any wait.
        assertTrue(activity.cartDrawer.isOpened());
        activity.findViewById(R.id.mask_layer).performClick();
        assertFalse(activity.cartDrawer.isOpened());

        // dish details, with a plus that fills the cart
        shadowOf(activity.categoryListView).populateItems();
        activity.categoryListView.getChildAt(1).findViewById(R.id.foodIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("炸酱面", ((TextView) dialog.findViewById(R.id.food_name_tv)).getText().toString());
        // The plus in the dish dialog works like the row's plus and raises the cart count from
        // nothing to 1.
        dialog.findViewById(R.id.food_add_iv).performClick();
        assertEquals("1", text(activity, R.id.cart_count));
    }

    @Test
    public void menuErrorsShowUpgradeDelistedAndRetry() {
        ShopFoodActivity upgrading = open(105).get();
        assertEquals(upgrading.getString(R.string.shop_system_upgrade), text(upgrading, R.id.error_text));
        assertEquals(View.GONE, upgrading.findViewById(R.id.retry_button).getVisibility());

        StubServer.setShopListed(102, false);
        ShopFoodActivity delisted = open(102).get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(delisted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delisted).getResultCode());

        ShopFoodActivity unknown = open(999).get();
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.retry_button).getVisibility());
        unknown.findViewById(R.id.retry_button).performClick();
        assertEquals(View.GONE, unknown.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void cartAddsRemovesClearsAndIsKeptPerShop() {
        ActivityController<ShopFoodActivity> controller = open(101);
        ShopFoodActivity activity = controller.get();
        tap(activity, 1, R.id.imgAdd);
        tap(activity, 1, R.id.imgAdd);
        tap(activity, 4, R.id.imgAdd);
        tap(activity, 4, R.id.imgMinus);
        tap(activity, 4, R.id.imgAdd);
        // Two pluses on 炸酱面 and a net one on the dish at position 4 give 3 items. With 炸酱面 at 18,
        // the total of 44 is 2 × 18 + 8.
        assertEquals("3", text(activity, R.id.cart_count));
        assertTrue(text(activity, R.id.cart_total_price), text(activity, R.id.cart_total_price).contains("44"));

        // the panel lists the two dishes, with their pictures
        activity.findViewById(R.id.cart_icon).performClick();
        // The panel lists one line per distinct dish, so three items make two lines.
        assertEquals(View.VISIBLE, activity.cartPanel.getVisibility());
        ListView cartList = (ListView) activity.findViewById(R.id.food_shop_dish_cart);
        assertEquals(2, cartList.getAdapter().getCount());
        shadowOf(cartList).populateItems();
        assertEquals(View.VISIBLE, cartList.getChildAt(0).findViewById(R.id.foodIcon).getVisibility());
        // Destroying the screen must not lose the cart; the next two opens read it back.
        controller.pause().stop().destroy();

        // leaving and coming back keeps this shop's cart; another shop has its own
        assertEquals(View.INVISIBLE, open(103).get().findViewById(R.id.cart_count).getVisibility());
        ShopFoodActivity again = open(101).get();
        assertEquals("3", text(again, R.id.cart_count));
        again.findViewById(R.id.clear_cart).performClick();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.cart_count).getVisibility());
        shadowOf(again.categoryListView).populateItems();
        // After clearing, the row's minus is hidden again, as it is for any dish with no count.
        assertEquals(View.INVISIBLE, again.categoryListView.getChildAt(1).findViewById(R.id.imgMinus).getVisibility());
    }

    @Test
    public void cartIsKeptAfterAnUpdateFromTheFirstDatabaseVersion() {
        // The device holds the cache database at version 1, with its cache table.
        HandlerDBTest.holdFirstVersion(RuntimeEnvironment.getApplication());

        // One 炸酱面 is added and the screen destroyed; reopening reads the count back from the
        // database after its update from version 1.
        ActivityController<ShopFoodActivity> controller = open(101);
        tap(controller.get(), 1, R.id.imgAdd);
        controller.pause().stop().destroy();
        assertEquals("1", text(open(101).get(), R.id.cart_count));
    }

    @Test
    public void aCartPassedInIsShownAndKeptAfterTheDishSearch() throws InterruptedException {
        ActivityController<ShopFoodActivity> earlier = open(101); // leaves a saved cart of one 1001
        tap(earlier.get(), 1, R.id.imgAdd);
        earlier.pause().stop().destroy();
        ArrayList<ShopDishVO> cart = new ArrayList<ShopDishVO>();
        // A cart passed in under shopList makes the count read 2 rather than the saved 1, so the
        // passed list replaces the saved cart.
        cart.add(new ShopDishVO(1001, "炸酱面", 18f, null, null, 0, 0, 11, 2, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopFoodActivity.class)
                .putExtra("shopId", 101).putExtra("from", 1).putExtra("orderType", "1")
                .putExtra("shopName", "店101").putExtra("shopList", cart);
        ActivityController<ShopFoodActivity> controller = Robolectric.buildActivity(ShopFoodActivity.class, intent)
                .setup();
        ShopFoodActivity activity = controller.get();
        assertTrue(TestSupport.waitFor(() -> activity.tabAdapter.getItems().size() > 0));
        Thread.sleep(500); // time for a second answer, had the menu been asked for twice
        shadowOf(Looper.getMainLooper()).idle();
        // Still two categories, not four, so the menu was asked for and bound only once.
        assertEquals(2, activity.tabAdapter.getItems().size());
        assertEquals("2", text(activity, R.id.cart_count));
        tap(activity, 1, R.id.imgAdd);
        // 炸酱面 goes from the passed-in count of 2 to 3 in its row.
        assertEquals("3", ((TextView) activity.categoryListView.getChildAt(1).findViewById(R.id.tvNumber)).getText().toString());

        // to the dish search and back: the menu keeps the cart
        activity.findViewById(R.id.dish_shop_tip).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The menu is paused while the search screen is open and resumed after its result, as the
        // framework would do. It then reloads its menu, hence the wait, and must keep the cart at
        // 3.
        controller.pause();
        ShopFoodSearchActivity searchScreen = Robolectric.buildActivity(ShopFoodSearchActivity.class, search)
                .setup().get();
        searchScreen.findViewById(R.id.nav_left_button).performClick();
        // The search screen's back button sets a result code and intent, which are passed to the
        // menu as they are.
        shadowOf(activity).receiveResult(search, shadowOf(searchScreen).getResultCode(),
                shadowOf(searchScreen).getResultIntent());
        controller.resume();
        assertTrue(TestSupport.waitFor(() -> activity.tabAdapter.getItems().size() > 0));
        assertEquals("3", text(activity, R.id.cart_count));
        shadowOf(activity.categoryListView).populateItems();
        assertEquals("3", ((TextView) activity.categoryListView.getChildAt(1).findViewById(R.id.tvNumber)).getText().toString());
    }

    @Test
    public void checkoutChecksMinimumEmptyCartAndLogin() {
        ((MyApp) RuntimeEnvironment.getApplication()).setUserInfo(null);
        // A send price of 0 for shop 103 rules out the minimum, so the empty cart is the only
        // check that can stop checkout there.
        StubServer.store().shop(103).shop_send_price = 0;
        ShopFoodActivity empty = open(103).get();
        empty.findViewById(R.id.checkout_btn).performClick();
        assertEquals(empty.getString(R.string.shop_hint_choose_food), ShadowToast.getTextOfLatestToast());

        ShopFoodActivity activity = open(101).get();
        // A single dish at 8 is below shop 101's minimum, so shop_buy_condition is shown. Adding
        // 炸酱面 makes 26, enough for checkout to move on to login.
        tap(activity, 4, R.id.imgAdd);
        activity.findViewById(R.id.checkout_btn).performClick();
        assertEquals(activity.getString(R.string.shop_buy_condition), ShadowToast.getTextOfLatestToast());

        // not logged in: login first, then on to the order form
        tap(activity, 1, R.id.imgAdd);
        activity.findViewById(R.id.checkout_btn).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        TestSupport.logIn(1);
        // Calls the login screen's confirm step directly after TestSupport.logIn, instead of
        // filling in and submitting its form.
        loginScreen.requestOrderConfirm();
        assertTrue(TestSupport.waitFor(loginScreen::isFinishing));
        shadowOf(activity).receiveResult(login, shadowOf(loginScreen).getResultCode(),
                shadowOf(loginScreen).getResultIntent());
        // With RESULT_OK from login, the menu carries on with the same checkout and opens the
        // order form, passing the order as a TakeOrderVO under data.
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SubmitTakeOutOrderActivity.class.getName(), form.getComponent().getClassName());
        assertNotNull((TakeOrderVO) form.getSerializableExtra("data"));
        assertEquals(101, form.getIntExtra("shopId", 0));
    }

    @Test
    public void changedDishesReloadTheCart() {
        ShopFoodActivity activity = open(101).get();
        tap(activity, 1, R.id.imgAdd);
        tap(activity, 4, R.id.imgAdd);
        tap(activity, 4, R.id.imgAdd);
        // Dish 1003 is repriced on the server only, so the cart still holds the old price when
        // checkout compares them.
        StubServer.store().dish(1003).food_price = new BigDecimal("9");

        activity.findViewById(R.id.checkout_btn).performClick();

        assertTrue(TestSupport.waitFor(() -> activity.getString(R.string.cart_reload_tip)
                .equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("3", text(activity, R.id.cart_count));
        // The cart is reloaded with the server's prices: 18 + 2 × 9 = 36, with the count still at
        // 3.
        assertTrue(text(activity, R.id.cart_total_price).contains("36"));
        // Checkout stops after the reload, so no order form is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}

/*
 * Checks the order detail screen end to end against the stub server, always reaching it the way a
 * user does. The open helper loads the orders tab, taps the order's row, captures the intent that
 * tap starts, and builds the detail from that intent. Each test then taps one control and checks
 * one of three things: the intent started, the stored order or user changed on the server, or the
 * labels after a reload. Network answers arrive asynchronously, so every wait goes through
 * TestSupport.waitFor polling rather than a single read.
 */
package com.tortavan.waimai.app.activity.order;

import static com.tortavan.waimai.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.shop.ShopCommentActivity;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Store;
import stubserver.StubServer;

/** Order detail, its state timeline and the comment, each opened as the screen before opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        // Every test runs as user 1, so the favourites and orders asserted below belong to that
        // user.
        TestSupport.logIn(1);
    }

    /** Opens the orders tab, taps the order's row and starts the detail with the intent that sends. */
    private static OrderDetailActivity open(int orderId) {
        // setup() runs the tab through its create, start and resume steps, which begins loading
        // its order list.
        OrderActivity tab = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ListView list = (ListView) tab.findViewById(R.id.order_list_main_lv);
        // Rows arrive after the list request returns, so this polls until the wanted order's row
        // exists instead of reading the list once.
        assertTrue(TestSupport.waitFor(() -> OrderActivityTest.rowOf(list, orderId) != null));
        View row = OrderActivityTest.rowOf(list, orderId);
        // The position is looked up from the row view so the tap reaches the same adapter item the
        // row shows.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // getNextStartedActivity consumes the start, so each test sees only the intents its own
        // taps produce.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.OrderDetail", intent.getAction());

        // Building from the captured intent gives the detail the same extras a real tap would
        // pass.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // An empty shop name means the detail request has not answered yet; a non-empty one is the
        // signal that the page is filled.
        assertTrue(TestSupport.waitFor(() -> text(detail, R.id.order_detail_shop_name).length() > 0));
        return detail;
    }


    @Test
    public void showsItemsAmountsAddressPaymentInvoiceRemarkAndStatus() {
        Store.Order order = StubServer.findOrder(10002);
        // The remark is written into the stored order before opening, so the detail can only show
        // it by fetching the order.
        order.remark = "少放辣";
        OrderDetailActivity detail = open(10002);

        LinearLayout foods = (LinearLayout) detail.findViewById(R.id.order_detail_food_list_layout);
        // Each order line adds two child views to the food layout, so two lines give four
        // children.
        assertEquals(2 * order.lines.size(), foods.getChildCount());
        assertEquals(order.lines.get(0).food_name + " X 1", ((TextView) foods.getChildAt(0).findViewById(12)).getText().toString());
        // stripTrailingZeros drops the scale, so a stored 31.50 is expected as "31.5" after the
        // currency sign.
        assertEquals("\uffe5" + order.order_amount.stripTrailingZeros().toPlainString(), text(detail, R.id.order_detail_order_amount));
        assertEquals(order.address_info, text(detail, R.id.order_detail_address_info));
        assertEquals("钱包支付", text(detail, R.id.order_detail_payment_type));
        assertEquals("北京示例科技有限公司", text(detail, R.id.order_detail_invoice_title));
        assertEquals("少放辣", text(detail, R.id.order_detail_remark));
        // Order 10002 is unpaid, so it shows the third status title and offers the pay action.
        assertEquals(detail.getString(R.string.order_detail_title3), text(detail, R.id.order_detail_status_title));
        assertEquals(detail.getString(R.string.order_detail_order_state_pay), text(detail, R.id.order_detail_action_button));
    }

    @Test
    public void favouriteTheShopAndUndo() {
        OrderDetailActivity detail = open(10001);
        View button = detail.findViewById(R.id.order_detail_favorite_button);
        // The shop of order 10001 (shop 101) starts among user 1's favourites, so the button first
        // reads as favourited.
        assertEquals(detail.getString(R.string.shop_info_favorited), text(detail, R.id.order_detail_favorite_button));

        // Each tap sends a request, so the label flips only after the answer; the server list is
        // checked after the flip to prove the change was stored.
        button.performClick();
        assertTrue(TestSupport.waitFor(() -> text(detail, R.id.order_detail_favorite_button)
                .equals(detail.getString(R.string.shop_info_unfavorite))));
        assertFalse(StubServer.findUser(1).favourites.contains(101));

        // A second tap restores both the label and the server entry, so the toggle works in both
        // directions.
        button.performClick();
        assertTrue(TestSupport.waitFor(() -> text(detail, R.id.order_detail_favorite_button)
                .equals(detail.getString(R.string.shop_info_favorited))));
        assertTrue(StubServer.findUser(1).favourites.contains(101));
    }

    @Test
    public void callTheShop() {
        OrderDetailActivity detail = open(10001);
        detail.findViewById(R.id.order_detail_phone_layout).performClick();

        // Tapping the phone row starts a dial intent, whose tel: URI carries the shop's number.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:010-60000101", intent.getDataString());
    }

    @Test
    public void orderAgainOpensTheShopsMenu() {
        OrderDetailActivity detail = open(10001);
        detail.findViewById(R.id.order_detail_shop_name).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The shopId and from extras are what the menu screen receives; from is checked as the
        // literal 3 the detail sends.
        assertEquals(101, intent.getIntExtra("shopId", 0));
        assertEquals(3, intent.getIntExtra("from", 0));
        // The intent names no component, so the package manager resolves it against the manifest
        // to prove it reaches the shop menu.
        assertEquals(ShopFoodActivity.class.getName(),
                detail.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    @Test
    public void statusButtonPaysAnUnpaidOrder() {
        OrderDetailActivity detail = open(10002);
        detail.findViewById(R.id.order_detail_action_button).performClick();

        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PayOrderActivity.class.getName(), started.intent.getComponent().getClassName());
        // The pay screen is started for a result with request code 10004, and the order id goes in
        // the orderID int extra.
        assertEquals(10004, started.requestCode);
        assertEquals(10002, started.intent.getIntExtra("orderID", 0));
    }

    /** Both go through MainActivity's showHomeTab / showOrderTab, which close every screen but the tabs. */
    @Test
    public void statusButtonOfAClosedOrderAndBackLeaveTheDetail() {
        OrderDetailActivity closed = open(10003);
        // Order 10003 is closed, so its action button offers the continue label and finishes the
        // detail when tapped.
        assertEquals(closed.getString(R.string.order_detail_order_state_continue), text(closed, R.id.order_detail_action_button));
        closed.findViewById(R.id.order_detail_action_button).performClick();
        assertTrue(closed.isFinishing());

        OrderDetailActivity detail = open(10001);
        // The back button leaves the detail the same way; each case opens its own detail so the
        // two finishes do not mix.
        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void stateTimelineOfACompletedOrder() {
        OrderDetailActivity detail = open(10001);
        // The state row starts the timeline through an action string, which is then built as its
        // own activity.
        detail.findViewById(R.id.order_detail_order_state_layout).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.OrderState", intent.getAction());

        OrderStateActivity state = Robolectric.buildActivity(OrderStateActivity.class, intent).setup().get();
        ListView list = (ListView) state.findViewById(R.id.order_state_list_view);
        // The adapter holds four items for the completed order, written as 1 + 3.
        assertEquals(1 + 3, list.getAdapter().getCount());
        // The timeline's title view shows the order number as plain text.
        assertEquals("10001", text(state, R.id.order_detail_status_title));
        // The view at position 1 is expected to read as completed.
        assertEquals("订单已完成", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void commentOnceAndTheOrderNoLongerOffersIt() {
        OrderDetailActivity detail = open(10001);
        // Order 10001 is completed and not yet commented, so its action button offers to comment.
        assertEquals(detail.getString(R.string.order_detail_order_state_comment), text(detail, R.id.order_detail_action_button));
        detail.findViewById(R.id.order_detail_action_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();

        // The comment screen is built from the captured intent so that it gets the order extras
        // the detail put in.
        ShopCommentActivity comment = Robolectric.buildActivity(ShopCommentActivity.class, started.intent).setup().get();
        ((RatingBar) comment.findViewById(R.id.shop_star)).setProgress(4);
        ((EditText) comment.findViewById(R.id.shop_comment_edit_text)).setText("面很好吃");
        // Publishing sends the rating and text; the screen finishes only after the server accepts
        // them, which is why the test waits.
        comment.findViewById(R.id.shop_comment_publish_button).performClick();
        assertTrue(TestSupport.waitFor(comment::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertTrue(StubServer.findOrder(10001).commented);

        // Separately built activities do not pass results to each other, so the result is
        // delivered to the detail by hand with the original request intent.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The detail reloads on that result; once the order is commented the whole action bar is
        // hidden.
        assertTrue(TestSupport.waitFor(() -> detail.findViewById(R.id.order_detail_action_bar).getVisibility() == View.GONE));
        // After the reload the food layout still has two children per line, so refilling it must
        // not keep the earlier rows.
        assertEquals(2 * StubServer.findOrder(10001).lines.size(),
                ((LinearLayout) detail.findViewById(R.id.order_detail_food_list_layout)).getChildCount());
    }
}

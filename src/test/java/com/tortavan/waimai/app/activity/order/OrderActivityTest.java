package com.tortavan.waimai.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.OrderVO;
import com.tortavan.waimai.app.widget.view.PullToRefreshView;
import com.tortavan.waimai.app.widget.view.PullToRefreshViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stubserver.Store;
import stubserver.StubServer;

/** The orders tab: the user's orders from the server stand-in, refresh, paging, pay, expired login. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    private static OrderActivity openTab() {
        // The tab is built on its own, outside MainActivity's TabHost.
        return Robolectric.buildActivity(OrderActivity.class).setup().get();
    }

    private static ListView list(OrderActivity activity) {
        return (ListView) activity.findViewById(R.id.order_list_main_lv);
    }

    /** The row view showing this order (the list lays out its rows). */
    static View rowOf(ListView list, int orderId) {
        // Only laid-out rows are searched, and child i matches adapter position first visible plus
        // i; an order off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof OrderVO && ((OrderVO) item).getOrder_id() == orderId) return list.getChildAt(i);
        }
        return null;
    }

    /** Adds an order of user 1 to the server stand-in's store, as its data file holds them. */
    private static void addOrder(int orderId, String time) {
        Store.Order order = new Store.Order();
        order.order_id = orderId;
        order.user_id = 1;
        order.shop_id = 101;
        order.status = 1;
        order.payment_type_id = 1;
        order.order_time = time;
        order.order_amount = new BigDecimal("20");
        Store store = StubServer.store();
        synchronized (store) {
            store.orders.add(order);
        }
    }

    @Test
    public void notLoggedInShowsTheLoginButton() {
        ((MyApp) RuntimeEnvironment.getApplication()).setUserInfo(null);
        // With no user set, the tab shows the empty state with a login button instead of orders.
        OrderActivity activity = openTab();
        // The button is added once the empty state is built; the wait's result is not checked, and
        // the next lines fail if it never came.
        TestSupport.waitFor(() -> activity.findViewById(R.id.activity_order_list_item_state_empty_button) != null);

        Button login = (Button) activity.findViewById(R.id.activity_order_list_item_state_empty_button);
        assertEquals(activity.getString(R.string.empty_order_need_login_label), login.getText().toString());
        login.performClick();
        // Login is opened by its action, not by a class.
        assertEquals("com.tortavan.waimai.app.UserLogin", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void listsTheUsersOrdersAndPaysAnUnpaidOne() {
        TestSupport.logIn(1);
        OrderActivity activity = openTab();
        ListView list = list(activity);

        // User 1 has three orders in the data file.
        assertTrue(TestSupport.waitFor(() -> activity.orderAdapter.getItems().size() == 3));
        View unpaid = rowOf(list, 10002);
        assertEquals("快乐汉堡", ((TextView) unpaid.findViewById(R.id.activity_order_list_item_title_text)).getText().toString());
        Button pay = (Button) unpaid.findViewById(R.id.activity_order_list_item_action_button);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // Order 10001 shows no pay button, while unpaid order 10002 does.
        assertEquals(View.GONE, rowOf(list, 10001).findViewById(R.id.activity_order_list_item_action_button).getVisibility());

        pay.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.PayOrder", intent.getAction());
        assertEquals(10002, intent.getIntExtra("orderID", 0));
        // The shop id sent to the pay screen comes from the order row, 103 here.
        assertEquals(103, intent.getIntExtra("shopId", 0));
    }

    @Test
    public void pullToRefreshShowsANewOrderAndScrollingLoadsTheNextPage() {
        TestSupport.logIn(1);
        OrderActivity activity = openTab();
        TestSupport.waitFor(() -> activity.orderAdapter.getItems().size() == 3);
        // Nine new orders, ids 20001 to 20009, with order times built from i, so 20009 is the
        // latest.
        for (int i = 1; i <= 9; i++) addOrder(20000 + i, "2024-06-0" + i + " 12:00");

        PullToRefreshView refresh = (PullToRefreshView) activity.findViewById(R.id.refresh_view);
        PullToRefreshViewTest.pull(refresh, 100, 800);
        // 3 old and 9 new orders make 12, but the first page only has to reach 10 rows.
        TestSupport.waitFor(() -> activity.orderAdapter.getItems().size() >= 10);
        // The latest order is expected first.
        assertEquals(20009, ((OrderVO) activity.orderAdapter.getItem(0)).getOrder_id());

        // The user keeps scrolling down until the next page has come in.
        ListView list = list(activity);
        // Each round scrolls down by a full list height, so the list reaches its end and asks for
        // the next page; 12 means every order is in.
        assertTrue(TestSupport.waitFor(() -> {
            list.scrollListBy(list.getHeight());
            return activity.orderAdapter.getItems().size() == 12;
        }));
        // The oldest order of the three, 10003, ends up last at position 11.
        assertEquals(10003, ((OrderVO) activity.orderAdapter.getItem(11)).getOrder_id());
    }

    @Test
    public void expiredLoginClearsTheUserAndOpensLogin() {
        TestSupport.logIn(999);
        OrderActivity activity = openTab();
        // The tab is expected to clear MyApp's user once that answer arrives.
        TestSupport.waitFor(() -> ((MyApp) activity.getApplication()).getUserInfo() == null);

        assertNull(((MyApp) activity.getApplication()).getUserInfo());
        assertEquals("com.tortavan.waimai.app.UserLogin", shadowOf(activity).getNextStartedActivity().getAction());
    }
}

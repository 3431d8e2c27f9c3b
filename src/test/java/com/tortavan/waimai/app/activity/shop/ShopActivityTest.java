/*
 * Robolectric tests for the shop details screen and the shop map it opens, run against the server
 * that TestSupport starts. openShop builds ShopActivity for shop 101 with the action and shopId
 * extra the menu screen uses, and waits for the shop name to arrive. Each test then clicks one
 * control and checks views, the next started intent, or a user's favourites held in StubServer's
 * store. Login is simulated with TestSupport.logIn, and the login screen's answer is fed back with
 * receiveResult instead of building that screen.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Shop details (ShopActivity): info, comments, favourite, phone call, map (ShopMapActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Before
    public void server() {
        TestSupport.startServer();
    }

    /** Opens shop 101 as its menu screen does (launchWithBundle with shopId) and waits for it. */
    private static ShopActivity openShop() {
        // The shop is chosen by an implicit action, and the id goes in as an int extra.
        Intent intent = new Intent("com.tortavan.waimai.app.Shop").putExtra("shopId", 101);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitFor(() -> "老王面馆".equals(text(shop, R.id.shop_name))));
        return shop;
    }


    private static boolean favourite(int userId) {
        // Reads the user's favourites under the store's monitor, the same lock HomeActivityTest
        // takes when it changes the store. The result is true when shop 101 is among them.
        synchronized (StubServer.store()) {
            return StubServer.findUser(userId).favourites.contains(101);
        }
    }

    @Test
    public void showsDetailsAndPagesCommentsWithMore() {
        ShopActivity shop = openShop();
        ViewGroup comments = (ViewGroup) shop.findViewById(R.id.shop_comments_listview);
        View more = shop.findViewById(R.id.shop_loding_more_comment);

        assertEquals(shop.getString(R.string.handler_shopinfo), text(shop, R.id.tv_title));
        assertEquals("北京市东城区东长安街8号", text(shop, R.id.shop_address));
        // The first comment page has ten rows and the more button stays visible. A click fetches
        // the remaining two, and with no further page the button is hidden.
        assertTrue(TestSupport.waitFor(() -> comments.getChildCount() == 10));
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        assertTrue(TestSupport.waitFor(() -> comments.getChildCount() == 12));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void favouriteToggleWhenLoggedIn() {
        TestSupport.logIn(1);
        ShopActivity shop = openShop();
        // User 1 starts with shop 101 as a favourite, so the button reads shop_liked. A click
        // removes the favourite on the server and changes the label to shop_like.
        assertTrue(TestSupport.waitFor(() -> shop.getString(R.string.shop_liked).equals(text(shop, R.id.right_button))));

        shop.findViewById(R.id.right_button).performClick();

        assertTrue(TestSupport.waitFor(() -> shop.getString(R.string.shop_like).equals(text(shop, R.id.right_button))));
        assertFalse(favourite(1));
    }

    @Test
    public void favouriteWhenNotLoggedInAsksForLoginThenToggles() {
        ShopActivity shop = openShop();

        // With no user, the favourite button opens a confirm dialog, and its positive button
        // starts UserLoginActivity for a result with request code 10001.
        shop.findViewById(R.id.right_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10001, login.requestCode);

        // the login screen logs user 2 in and answers RESULT_OK
        TestSupport.logIn(2);
        shadowOf(shop).receiveResult(login.intent, Activity.RESULT_OK, null);

        assertTrue(TestSupport.waitFor(() -> shop.getString(R.string.shop_liked).equals(text(shop, R.id.right_button))));
        assertTrue(favourite(2));
    }

    @Test
    public void callsTheShop() {
        ShopActivity shop = openShop();
        shop.findViewById(R.id.shop_call_phone).performClick();
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number comes from the shop's phone as a tel: URI with ACTION_CALL, so the
        // call starts without a dialler step.
        assertEquals("tel:010-60000101", call.getDataString());
    }

    @Test
    public void mapShowsTheShopMarkerAndItsInfoWindow() {
        ShopActivity shop = openShop();
        // Clicking the address starts the map screen through an implicit action.
        shop.findViewById(R.id.shop_address).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.ShopMap", next.getAction());

        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class, next).setup().get();
        MapView mapView = (MapView) map.findViewById(R.id.map_view);
        assertNotNull(map.shopMarker);
        // Waits until the map has a width, so its centre is known; the result is not asserted, and
        // a zero width would show up as a missed tap.
        TestSupport.waitFor(() -> mapView.getWidth() > 0);
        // the marker stands on the centre of the map; a tap on it opens the address window
        long t = SystemClock.uptimeMillis();
        // The tap point is the map centre, 5 pixels up, with down and up at the same spot 50 ms
        // apart, as in a short tap.
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f - 5;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertTrue(map.markerSelected);
        TextView info = (TextView) mapView.findViewById(R.id.shop_map_address_tv);
        assertEquals("北京市东城区东长安街8号", info.getText().toString());
    }
}

/*
 * Covers two list screens against the stub server as user 1. Favourite shops open the shop screen
 * on a tap and are removed either from a swipe menu or after a long-press confirm. Invoice titles
 * are added, renamed and deleted through an edit screen that is started for a result. Each step
 * checks both what the screen shows and what the stub server has stored.
 */
package com.tortavan.waimai.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.ShopVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Favourite shops and invoice titles. */
@RunWith(RobolectricTestRunner.class)
public class SettingListsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.logIn(1);
    }

    @Test
    public void favouritesOpenAShopAndRemoveBySwipeMenuOrLongPress() {
        SettingFavoriteActivity favourites = Robolectric.buildActivity(SettingFavoriteActivity.class).setup().get();
        // User 1 starts with two favourite shops.
        assertTrue(TestSupport.waitFor(() -> favourites.adapter.getCount() == 2));
        ListView list = (ListView) favourites.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, list.getVisibility());

        // Tapping the first row starts the shop screen by its action and passes the shop id 101 as
        // an int extra.
        list.performItemClick(null, 0, 0);
        Intent shop = shadowOf(favourites).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.ShopFood", shop.getAction());
        assertEquals(101, shop.getIntExtra("shopId", 0));

        // swiping the second row left shows its menu, whose item 0 removes that shop
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out at 480 by 800 by hand, so its rows get real positions
        // and heights for the touch events below.
        list.layout(0, 0, 480, 800);
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        // y is the vertical middle of the second row, so every event of the swipe lands on that
        // row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 400, a move to x 100, and up at x 100 make a 300-pixel leftward drag along one
        // row.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        // Item 0 of the row's last child, its menu, removed the second shop. Shop 101 is left as
        // the only row.
        assertTrue(TestSupport.waitFor(() -> favourites.adapter.getCount() == 1));
        assertEquals(101, ((ShopVO) favourites.adapter.getItem(0)).getShop_id());

        // a long press asks first, then removes the last one: the empty view shows
        favourites.adapter.onItemLongClick(list, null, 0, 0);
        // The long press on the last favourite only opens a confirm, and nothing is removed until
        // its positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // With no favourites left the list is hidden, and the refresh view shows in its place.
        assertTrue(TestSupport.waitFor(() -> list.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.setting_favorite_refresh_view).getVisibility());
        // The removal also reached the server: user 1 has no favourites left.
        assertTrue(StubServer.findUser(1).favourites.isEmpty());
    }

    @Test
    public void invoiceTitlesAddEditDeleteWithChecks() {
        SettingInvoiceActivity invoices = Robolectric.buildActivity(SettingInvoiceActivity.class).setup().get();
        ListView list = (ListView) invoices.findViewById(R.id.listview);
        // the titles plus the "add" footer
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 2));

        // add from the footer; an empty title is refused
        ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list).performClick();
        // With one title, the footer is at position 1, and clicking it records an add intent
        // started for a result.
        Intent add = shadowOf(invoices).getNextStartedActivityForResult().intent;
        SettingInvoiceEditActivity adding = Robolectric.buildActivity(SettingInvoiceEditActivity.class, add).setup().get();
        // title_right saves the title, and an empty title is refused with a toast.
        adding.findViewById(R.id.title_right).performClick();
        assertEquals(adding.getString(R.string.setting_invoice_title_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.invoice_edit_title)).setText("北京示例餐饮有限公司");
        adding.findViewById(R.id.title_right).performClick();
        assertTrue(TestSupport.waitFor(adding::isFinishing));
        // Delivering RESULT_OK makes the list reload, giving two titles plus the footer.
        shadowOf(invoices).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 3));

        // edit the new one from its icon, then delete it from the edit screen
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_invoice_edit).performClick();
        // Position 1 is now the new title, and its edit icon starts the edit screen for a result.
        Intent change = shadowOf(invoices).getNextStartedActivityForResult().intent;
        SettingInvoiceEditActivity editing = Robolectric.buildActivity(SettingInvoiceEditActivity.class, change).setup().get();
        ((EditText) editing.findViewById(R.id.invoice_edit_title)).setText("上海示例餐饮有限公司");
        editing.findViewById(R.id.title_right).performClick();
        assertTrue(TestSupport.waitFor(editing::isFinishing));
        // The new title is the second one stored for user 1, and the rename reached it.
        assertEquals("上海示例餐饮有限公司", StubServer.findUser(1).invoices.get(1).invoice_title);
        // A fresh edit screen is built from the same intent, this time to delete that title after
        // the confirm.
        SettingInvoiceEditActivity deleting = Robolectric.buildActivity(SettingInvoiceEditActivity.class, change).setup().get();
        deleting.findViewById(R.id.invoice_edit_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(TestSupport.waitFor(deleting::isFinishing));
        // Only user 1's original title remains.
        assertEquals(1, StubServer.findUser(1).invoices.size());

        // not logged in: saving is refused
        ((MyApp) RuntimeEnvironment.getApplication()).setUserInfo(null);
        // The add intent is reused after the stored user is cleared. Saving then stops at the
        // need-login toast.
        SettingInvoiceEditActivity out = Robolectric.buildActivity(SettingInvoiceEditActivity.class, add).setup().get();
        out.findViewById(R.id.title_right).performClick();
        assertEquals(out.getString(R.string.setting_invoice_need_login), ShadowToast.getTextOfLatestToast());
    }
}

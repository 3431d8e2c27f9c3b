/*
 * Robolectric tests for the home tab that MainActivity hosts in its TabHost, run against the
 * server that TestSupport starts before each test. A test usually fixes a position with
 * TestSupport.placeAt, reaches the HomeActivity through the TabHostShadow, and polls with
 * TestSupport.waitFor until dataLoaded or a view changes, because the tab loads locations and
 * shops asynchronously. Some tests shape the data first by changing StubServer's Store under its
 * monitor. Results are read from the tab's package-visible fields, such as shopAdapter,
 * shopListView, sortId and saleId, and from the intents and dialogs the tab produces. The shadows
 * in @Config are what make a tab's child activity reachable at all.
 */
package com.tortavan.waimai.app.activity.shop;

import static com.tortavan.waimai.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TabHostShadow;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.MainActivity;
import com.tortavan.waimai.app.activity.web.ETSWebActivity;
import com.tortavan.waimai.app.vo.MyLocationVO;
import com.tortavan.waimai.app.vo.ShopVO;
import com.tortavan.waimai.app.widget.dialog.VersionUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** Home tab: locating, banner and cuisine menu, the shop list with paging, filters, update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.TabActivityShadow.class})
public class HomeActivityTest {

    @Before
    public void server() {
        // Runs before every test, so the server is up before any activity is built and sends its
        // first request.
        TestSupport.startServer();
    }

    /** Starts MainActivity and returns its home tab. */
    static HomeActivity homeTab() {
        // setup() takes MainActivity through create, start and resume, which builds the tabs; the
        // child activity is looked up by the current tab tag, so this returns the home tab only
        // while it is the tab selected at start.
        TabHost host = Robolectric.buildActivity(MainActivity.class).setup().get().getTabHost();
        return (HomeActivity) ((TabHostShadow) Shadow.extract(host)).getTabActivity(host.getCurrentTabTag());
    }

    static HomeActivity openHome() {
        HomeActivity home = homeTab();
        // The boolean from waitFor is ignored here, so a load that never finishes shows up as a
        // failed assertion later in the test, not here.
        TestSupport.waitFor(() -> home.dataLoaded);
        return home;
    }

    static List<String> shopNames(HomeActivity home) {
        List<String> names = new ArrayList<String>();
        // Adapter items are plain Objects and are cast to ShopVO; names keep adapter order, so
        // comparing the joined string also checks the sort order.
        for (Object o : home.shopAdapter.getItems()) {
            names.add(((ShopVO) o).getShop_name());
        }
        return names;
    }


    static void tap(View v) {
        // Builds a down and an up at point (5, 5) inside the view, 50 ms apart, so the view gets a
        // real short touch; performClick would not reach views that react only to touch events,
        // such as the banner pager.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void locatesThenListsNearbyShopsAndRefreshes() {
        // The fix is set before the tab is built, so the first locate already has coordinates and
        // resolves to the street address asserted below.
        TestSupport.placeAt(39.915, 116.404);
        HomeActivity home = openHome();

        assertEquals(home.getString(R.string.title_page_home), text(home, R.id.tv_title));
        assertEquals("北京市东城区王府井大街", text(home, R.id.home_address));
        // shop 104 is delisted, the other four deliver here, nearest first
        assertEquals("[老王面馆, 云端甜品, 川味小馆, 快乐汉堡]", shopNames(home).toString());
        // pull to refresh
        home.onHeaderRefresh();
        // The count is still 4 after the refresh, not 8, so a refresh replaces the list instead of
        // appending a second copy of page 1.
        assertTrue(TestSupport.waitFor(() -> home.dataLoaded));
        assertEquals(4, home.shopAdapter.getItems().size());
    }

    @Test
    public void loadsMoreShopsPageByPage() {
        // Eight copies of shop 101 with ids 200 to 207 are added, for 12 listed shops with the
        // four originals. The Gson round trip makes a deep copy, so setting the id and name leaves
        // shop 101 unchanged. The store is changed under its own monitor, the same lock
        // ShopActivityTest takes to read it.
        Store store = StubServer.store();
        synchronized (store) {
            Gson gson = new Gson();
            for (int i = 0; i < 8; i++) {
                Store.Shop copy = gson.fromJson(gson.toJson(store.shop(101)), Store.Shop.class);
                copy.shop_id = 200 + i;
                copy.shop_name = "分店" + i;
                store.shops.add(copy);
            }
        }
        TestSupport.placeAt(39.915, 116.404);
        HomeActivity home = openHome();
        // At least 10 rows means the first page has arrived; with 12 shops that page holds 10 and
        // the next holds the remaining 2.
        assertTrue(TestSupport.waitFor(() -> home.shopAdapter.getItems().size() >= 10));
        // scrolling near the end asks for page 2, then page 3 comes back empty
        home.shopListView.setSelection(10);
        assertTrue(TestSupport.waitFor(() -> home.shopAdapter.getItems().size() == 12));
        // Row 13 is past the 12 loaded rows, which asks for page 3; that page is empty, so the
        // footer label switches to list_empty and the count stays at 12.
        home.shopListView.setSelection(13);
        assertTrue(TestSupport.waitFor(() -> home.getString(R.string.list_empty)
                .equals(text(home, R.id.list_more_label))));
        assertEquals(12, home.shopAdapter.getItems().size());
    }

    @Test
    public void withoutFixUsesSavedLastLocation() {
        // No placeAt here, so there is no fix: the tab falls back to the MyLocationVO saved as
        // JSON under last_location in the app preferences, shows its address and lists the same
        // four shops for its nearby coordinates.
        MyLocationVO saved = new MyLocationVO();
        saved.setAddr("北京市东城区东直门内大街");
        saved.setCity("北京市");
        saved.setLat(39.917);
        saved.setLng(116.405);
        MyApp.prefs.putString("last_location", new Gson().toJson(saved));

        HomeActivity home = openHome();

        assertEquals("北京市东城区东直门内大街", text(home, R.id.home_address));
        assertEquals(4, home.shopAdapter.getItems().size());
    }

    @Test
    public void withoutAnyLocationShowsFailedStateAndRetries() {
        // homeTab is used instead of openHome because the test waits for the address label to read
        // location_failed, not for dataLoaded.
        HomeActivity home = homeTab();
        assertTrue(TestSupport.waitFor(() -> home.getString(R.string.location_failed)
                .equals(text(home, R.id.home_address))));
        assertEquals(0, home.shopAdapter.getItems().size());
        // the map button then only tells the user to refresh
        home.findViewById(R.id.home_map_button).performClick();
        // With no location, the map button shows this toast instead of opening a map.
        assertEquals("没有获取到当前位置，请刷新后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the empty row waits for a fix, with no retry button; pulling the list locates again
        assertEquals(home.getString(R.string.tips_location_updating),
                text(home, R.id.empty_view_result_msg));
        // The retry button inside the list's empty row stays hidden, so the user can recover only
        // by pulling the list.
        assertEquals(View.GONE, home.shopListView.findViewById(R.id.empty_view_result_retry_button).getVisibility());
        // A fix placed after the failure is found only when the user refreshes; the list then
        // fills with the same four shops and the street address as in the first test.
        TestSupport.placeAt(39.915, 116.404);
        home.onHeaderRefresh();
        assertTrue(TestSupport.waitFor(() -> home.shopAdapter.getItems().size() == 4));
        assertEquals("北京市东城区王府井大街", text(home, R.id.home_address));
    }

    @Test
    public void dropdownFiltersReloadTheList() {
        TestSupport.placeAt(39.915, 116.404);
        HomeActivity home = openHome();
        // All three dropdowns share this one GridView, so the child count shows which menu is
        // filled: five cuisines, four sort orders, four sale options.
        GridView grid = (GridView) home.findViewById(R.id.ad_grid);

        // cuisine: 川菜 (menu_list position 2)
        home.findViewById(R.id.shop_menu_layout1).performClick();
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 5));
        // Position 2 is 川菜; only 川味小馆 matches, and the first menu title takes the cuisine's name.
        grid.getChildAt(2).findViewById(R.id.menu_category_icon).performClick();
        assertTrue(TestSupport.waitFor(() -> "[川味小馆]".equals(shopNames(home).toString())));
        assertEquals("川菜", home.menuTextView1.getText().toString());

        // sort: 销量最高 (id 8)
        home.findViewById(R.id.shop_menu_layout2).performClick();
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 4));
        // The third sort row carries sort id 8. The cuisine filter stays in force, so the list
        // still holds one shop, and the wait also checks dataLoaded to be sure the sorted reload
        // finished.
        grid.getChildAt(2).performClick();
        assertTrue(TestSupport.waitFor(() -> home.dataLoaded && home.shopAdapter.getItems().size() == 1));
        assertEquals(8, home.sortId);

        // sale: position 1, shops with coupons only; 川味小馆 has none
        home.findViewById(R.id.shop_menu_layout3).performClick();
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 4));
        // Sale position 1 sets saleId to 1. It combines with the cuisine filter, and the one
        // remaining shop has no coupons, so the list ends up empty.
        grid.getChildAt(1).performClick();
        assertTrue(TestSupport.waitFor(() -> home.dataLoaded));
        assertEquals(1, home.saleId);
        assertEquals(0, home.shopAdapter.getItems().size());
    }

    @Test
    public void bannerOpensTheAdPageAndBackWalksItsHistory() {
        TestSupport.placeAt(39.915, 116.404);
        HomeActivity home = openHome();
        // The banner pager sits in the list's header, so it is found under shopListView rather
        // than the activity's own layout.
        View pager = home.shopListView.findViewById(R.id.home_banner_pager);

        // A touch on the pager, not performClick, opens the current banner's ad.
        tap(pager);

        // The ad opens through an implicit action with its address in the info extra, and the web
        // screen loads that same address first.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.ETSWeb", next.getAction());
        assertEquals("http://api.delivery.example/Ad/1", next.getStringExtra("info"));
        ETSWebActivity web = Robolectric.buildActivity(ETSWebActivity.class, next).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://api.delivery.example/Ad/1", shadowOf(webView).getLastLoadedUrl());
        // the user follows a link on the page; back returns to the ad, a second back leaves
        shadowOf(webView).pushEntryToHistory("http://api.delivery.example/Ad/1");
        shadowOf(webView).pushEntryToHistory("http://api.delivery.example/Ad/2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void backTwiceClosesTheHomeTabToo() {
        // The home tab is taken from the TabHostShadow before the keys are sent, so the test can
        // check afterwards that the back keys sent to MainActivity also finished the child
        // activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.getTabHost();
        HomeActivity home = (HomeActivity) ((TabHostShadow) Shadow.extract(host)).getTabActivity(host.getCurrentTabTag());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        TestSupport.placeAt(39.915, 116.404);
        HomeActivity home = openHome();
        // After the tab loads, the server reports a newer version, so a VersionUpdateDialog is
        // shown and has_new_version is stored as true in the tab's preferences.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof VersionUpdateDialog && d.isShowing())));
        assertTrue(home.preferences.getBoolean("has_new_version", false));
    }
}

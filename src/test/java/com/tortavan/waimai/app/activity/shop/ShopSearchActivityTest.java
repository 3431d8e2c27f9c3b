/*
 * Reaches ShopSearchActivity the way a user does, from HomeActivity's map button, against the stub
 * server, then checks keyword search, paging and the empty-keyword guard. Setup starts the server,
 * fixes a location and turns the started intent into a real activity. enter() types a keyword and
 * sends Enter to submit it. The paging test adds shops to the stub store so the results fill more
 * than one page, then scrolls the list to pull in the next page.
 */
package com.tortavan.waimai.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TabHostShadow;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.ShopVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Searching shops by keyword from the home tab (ShopSearchActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.TabActivityShadow.class})
public class ShopSearchActivityTest {

    private ShopSearchActivity search;

    @Before
    public void openSearch() {
        TestSupport.startServer();
        TestSupport.placeAt(39.915, 116.404);
        HomeActivity home = HomeActivityTest.openHome();
        home.findViewById(R.id.home_map_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The map button opens the search screen by action, not by class, so the action is checked
        // before the captured intent is built into an activity.
        assertEquals("com.tortavan.waimai.app.ShopSearch", next.getAction());
        search = Robolectric.buildActivity(ShopSearchActivity.class, next).setup().get();
    }

    private void enter(String keyword) {
        search.searchInput.setText(keyword);
        // Typing alone is not what the tests rely on; the Enter key event that follows is what
        // submits the keyword.
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchPagesThroughTheResults() {
        Store store = StubServer.store();
        // Holding the store's monitor keeps the eleven additions from interleaving with any other
        // code that synchronizes on the same store.
        synchronized (store) {
            Gson gson = new Gson();
            for (int i = 0; i < 11; i++) {
                // Each copy is a deep clone of shop 101 made by a JSON round trip, so changing its
                // id and name leaves the original entry untouched.
                Store.Shop copy = gson.fromJson(gson.toJson(store.shop(101)), Store.Shop.class);
                copy.shop_id = 300 + i;
                copy.shop_name = "面馆分店" + i;
                store.shops.add(copy);
            }
        }
        enter("面馆");
        // Eleven copies plus one more matching shop make 12 results. The first page stops at 10,
        // with the footer still showing the loading text.
        assertTrue(TestSupport.waitFor(() -> search.adapter.getItems().size() == 10));
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        TextView footer = (TextView) search.footerView.findViewById(R.id.loadingTextView);
        assertEquals(search.getString(R.string.data_loading), footer.getText().toString());

        // Selecting row 9, the last of the first page, fetches the second page of 2 and brings the
        // total to 12.
        search.resultList.setSelection(9);
        assertTrue(TestSupport.waitFor(() -> search.adapter.getItems().size() == 12));
        // Scrolling to the end again finds nothing more, so the footer switches to the no-more
        // text.
        search.resultList.setSelection(12);
        assertTrue(TestSupport.waitFor(() -> search.getString(R.string.search_no_more)
                .equals(footer.getText().toString())));

        // a result opens the shop's menu
        search.resultList.performItemClick(null, 0, 0);
        // The first result starts the shop menu by action and carries that result's shop id under
        // shopId.
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.ShopFood", shop.getAction());
        assertEquals(((ShopVO) search.adapter.getItem(0)).getShop_id(), shop.getIntExtra("shopId", 0));
    }

    @Test
    public void emptyKeywordOnlyTellsTheUser() {
        // An empty keyword only toasts; page stays at 0, so no paging began.
        enter("");
        assertEquals(search.getString(R.string.error_no_keyword), ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.page);
    }
}

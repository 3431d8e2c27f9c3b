/*
 * Robolectric tests for changing the delivery address and the city from the home tab. Before each
 * test the server is started, a fix is placed and the home tab is opened. The tests then follow
 * the intents started for a result: the home address bar opens LocationSearchActivity, and its
 * title opens CitySearchActivity. Each choice is checked in three places: the finished screen's
 * result code, the shared current location read through home.app, and the JSON lists kept in
 * preferences under history_location_list and city_list. Results are handed back with
 * receiveResult, because Robolectric does not pass them between activities built separately.
 */
package com.tortavan.waimai.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TabHostShadow;
import com.tortavan.waimai.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Changing the delivery address (LocationSearchActivity) and the city (CitySearchActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabHostShadow.class, TabHostShadow.TabActivityShadow.class})
public class LocationSearchActivityTest {

    // The home tab opened before each test; every search screen is launched from it, and results
    // are checked against its app.
    private HomeActivity home;

    @Before
    public void openHome() {
        TestSupport.startServer();
        TestSupport.placeAt(39.915, 116.404);
        home = HomeActivityTest.openHome();
    }

    private LocationSearchActivity openSearch() {
        // The address bar starts the search screen for a result. Robolectric only records that
        // intent, so the intent is built into a new activity by hand.
        home.findViewById(R.id.home_map_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LocationSearchActivity.class, next).setup().get();
    }

    /** The view whose text is exactly this, or null. */
    private static View findText(View root, String text) {
        // Depth-first search in which the first match wins. Only the whole text matches, so 北京市
        // does not match a row that reads a longer address.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void pickAddress(LocationSearchActivity search, String typed) {
        // Typing asks the server for suggestions. The container becomes visible once rows arrive,
        // and clicking the first row picks it and finishes the screen.
        search.addressInput.setText(typed);
        assertTrue(TestSupport.waitFor(() -> search.suggestionList.getChildCount() > 0));
        assertEquals(View.VISIBLE, search.suggestionContainer.getVisibility());
        search.suggestionList.getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(search::isFinishing));
    }

    @Test
    public void suggestionPickSelectsThePoiAndKeepsItInHistory() {
        LocationSearchActivity search = openSearch();
        pickAddress(search, "望京");

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("望京", home.app.getCurrentLocation().getAddr());
        // The picked suggestion's latitude, 39.9965, becomes the app's current location, checked
        // to within 1e-6.
        assertEquals(39.9965, home.app.getCurrentLocation().getLat(), 1e-6);
        // The picked place is added to the JSON history in the search screen's preferences, which
        // is why a later visit lists it.
        assertTrue(search.preferences.getString("history_location_list", "").contains("望京"));
        // back on the home tab: the new address, and no shop delivers that far
        shadowOf(home).receiveResult(new Intent(home, LocationSearchActivity.class), Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> home.dataLoaded));
        assertEquals("望京", TestSupport.text(home, R.id.home_address));
        // None of the server's shops deliver to 望京, so the reloaded list is empty.
        assertEquals(0, home.shopAdapter.getItems().size());
    }

    @Test
    public void leavingTheScreenStopsItsSearches() {
        home.findViewById(R.id.home_map_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<LocationSearchActivity> controller =
                Robolectric.buildActivity(LocationSearchActivity.class, next).setup();
        LocationSearchActivity search = controller.get();
        // Setting the text sends a suggestion request. Going back and destroying the screen before
        // the answer arrives, then idling the main looper to deliver any late answer, must leave
        // the suggestion container hidden.
        search.addressInput.setText("望京"); // asks for suggestions
        search.findViewById(R.id.back).performClick();
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.suggestionContainer.getVisibility());
    }

    @Test
    public void historyPickAndClear() {
        // After one pick, the history holds the single entry 西单, which the next screen lists.
        pickAddress(openSearch(), "西单");

        LocationSearchActivity search = openSearch();
        ListView history = search.historyList;
        assertEquals(View.VISIBLE, history.getVisibility());
        // The result of waitFor is not asserted here; the click below fails if the three rows
        // never appear.
        TestSupport.waitFor(() -> history.getChildCount() == 3);
        // rows: the current-location label, 西单, the clear row
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertTrue(search.isFinishing());
        assertEquals("西单", home.app.getCurrentLocation().getAddr());

        LocationSearchActivity again = openSearch();
        TestSupport.waitFor(() -> again.historyList.getChildCount() == 3);
        // Row 2 is the clear row: it hides the history list and stores an empty JSON array.
        again.historyList.performItemClick(again.historyList.getChildAt(2), 2, 2);
        assertEquals(View.GONE, again.historyList.getVisibility());
        assertEquals("[]", again.preferences.getString("history_location_list", ""));
    }

    @Test
    public void useMyLocationGoesBackToTheGpsAddress() {
        pickAddress(openSearch(), "西单");
        LocationSearchActivity search = openSearch();
        // After 西单 was picked, confirm_address still shows the located street address, so the
        // screen keeps the GPS address apart from the chosen one. Clicking it makes the GPS
        // address current again.
        TextView confirm = (TextView) search.findViewById(R.id.confirm_address);
        assertEquals("北京市东城区王府井大街", confirm.getText().toString());

        confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("北京市东城区王府井大街", home.app.getCurrentLocation().getAddr());
    }

    @Test
    public void cityListIsGroupedByLetterCachedAndPicked() {
        LocationSearchActivity search = openSearch();
        // The search screen's title opens the city screen for a result.
        search.findViewById(R.id.title).performClick();
        Intent next = shadowOf(search).getNextStartedActivityForResult().intent;
        CitySearchActivity cities = Robolectric.buildActivity(CitySearchActivity.class, next).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        // Waits until the list has rows and 上海市 is among them, which means the city list from the
        // server has been grouped and bound.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0 && findText(list, "上海市") != null));
        // one row per letter, titled by it
        assertNotNull(findText(list.getChildAt(0), "B"));
        assertNotNull(findText(list.getChildAt(0), "北京市"));
        // The fetched cities are cached as JSON under city_list.
        assertTrue(cities.preferences.getString("city_list", "").contains("上海市"));

        // opened again, the list comes from the prefs at once
        CitySearchActivity cached = Robolectric.buildActivity(CitySearchActivity.class, next).setup().get();
        // There is no waitFor before this count, so the second screen can match the first screen's
        // row count only by reading city_list.
        assertEquals(list.getAdapter().getCount(),
                ((ListView) cached.findViewById(R.id.list_view)).getAdapter().getCount());

        // Picking the city sets the app's current city and finishes with RESULT_OK. The search
        // screen shows the new city in its title only after it receives that result.
        findText(list, "上海市").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("上海市", home.app.getCurrentLocation().getCity());
        shadowOf(search).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals("上海市", ((TextView) search.findViewById(R.id.title)).getText().toString());
    }
}

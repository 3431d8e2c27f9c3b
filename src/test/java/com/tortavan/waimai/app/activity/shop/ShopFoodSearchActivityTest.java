/*
 * Drives ShopFoodSearchActivity under Robolectric with a menu passed as a JSON extra, then checks
 * the filter, the row buttons and the result the screen hands back. The test types into the search
 * box, taps the add and minus buttons of the one matching row, and presses the left nav button.
 * The cart comes back as a JSON string under shopCarList in the result intent.
 */
package com.tortavan.waimai.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tortavan.waimai.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching the shop's dishes by name, adding and removing, and taking the cart back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class ShopFoodSearchActivityTest {

    /**
     * Two categories hold three dishes, and only dish 1001 starts with a count of 1. The returned
     * cart must therefore hold 1001 even though the test never touches it, plus any dish the taps
     * leave above zero.
     */
    private static final String MENU = "[{\"category_id\":1,\"category_name\":\"招牌面\",\"food_list\":["
            + "{\"food_id\":1001,\"food_name\":\"炸酱面\",\"food_price\":18,\"food_num\":1},"
            + "{\"food_id\":1002,\"food_name\":\"牛肉面\",\"food_price\":22.5,\"food_num\":0}]},"
            + "{\"category_id\":2,\"category_name\":\"小菜\",\"food_list\":["
            + "{\"food_id\":1003,\"food_name\":\"拍黄瓜\",\"food_price\":8,\"food_num\":0}]}]";

    @Test
    public void filterAddRemoveAndBringTheCartBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopFoodSearchActivity.class)
                .putExtra("foodList", MENU);
        ShopFoodSearchActivity activity = Robolectric.buildActivity(ShopFoodSearchActivity.class, intent)
                .setup().get();
        ListView list = activity.findViewById(R.id.shop_search_result_listview);

        ((EditText) activity.findViewById(R.id.search_input)).setText("   ");
        // A keyword made only of spaces counts as empty, so the empty view shows instead of
        // results.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        ((EditText) activity.findViewById(R.id.search_input)).setText("牛肉");
        // Only the second dish's name contains this keyword, so exactly one item stays in the
        // adapter and the list becomes visible.
        assertEquals(1, activity.foodAdapter.getItems().size());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Robolectric does not lay out ListView rows by itself; populateItems creates them so
        // getChildAt(0) returns the single matching row.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        // Add, add, minus from a count of 0 gives 1, 2, then 1, which the assertion below reads
        // back from filteredFoods.
        row.findViewById(R.id.imgAdd).performClick();
        row.findViewById(R.id.imgAdd).performClick();
        row.findViewById(R.id.imgMinus).performClick();
        assertEquals(1, activity.filteredFoods.get(0).getFood_num());

        // Leaving by the left nav button must finish with RESULT_OK and a cart of every dish whose
        // count is above zero. That is 1001 (preloaded at 1) and 1002 (now 1), but not 1003 (still
        // 0).
        activity.findViewById(R.id.nav_left_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String cart = shadowOf(activity).getResultIntent().getStringExtra("shopCarList");
        // The cart string is also the failure message, so a mismatch prints the JSON that actually
        // came back.
        assertTrue(cart, cart.contains("\"food_id\":1001") && cart.contains("\"food_id\":1002")
                && !cart.contains("\"food_id\":1003"));
    }
}

/*
 * Checks that ShopCommentActivity refuses a blank comment: with user 1 logged in it opens the
 * screen for shop 101 and order 10001, types only spaces and presses publish, then expects the
 * hint toast, a screen that stays open and an order the server still marks as not commented.
 */
package com.tortavan.waimai.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The comment screen's check: an empty text asks for something and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShopCommentActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        TestSupport.logIn(1);
    }

    @Test
    public void emptyTextAsksForSomethingAndSendsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCommentActivity.class)
                .putExtra("shopId", 101).putExtra("orderId", 10001);
        ShopCommentActivity activity = Robolectric.buildActivity(ShopCommentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.shop_comment_edit_text)).setText("   ");

        activity.findViewById(R.id.shop_comment_publish_button).performClick();
        // This condition never holds, so waitFor simply runs pending work until it gives up,
        // giving any request sent by mistake time to reach the server.
        TestSupport.waitFor(() -> false);

        assertEquals(activity.getString(R.string.dialog_title_hint_input_something),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(StubServer.findOrder(10001).commented);
    }
}

/*
 * Drives the pay screen alone with a hand-made intent. The test waits for the shop's payment types
 * to load and taps the row of type 12. It then presses pay and checks the stored order, the
 * screen's result code and the two result extras. The order, shop and user come from the stub
 * server started before the test.
 */
package com.tortavan.waimai.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Paying an unpaid order: the shop's methods are listed, one is chosen and stored on the order, its
 * pay path runs through the billing stand-in, which answers unpaid, and the screen goes back with
 * the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        // The order belongs to user 1, so paying needs that login.
        TestSupport.logIn(1);
    }

    @Test
    public void chosenMethodIsStoredAndTheUnpaidAnswerGoesBack() {
        // The extras mirror those another screen would send: shop, amount as a string, the current
        // payment type and the order id as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("shopId", 103).putExtra("order_amount", "31.5")
                .putExtra("paymentID", 9).putExtra("orderID", 10002);
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        // paymentTypes stays null until the shop's list arrives, so polling it tells the load
        // apart from an empty list.
        assertTrue(TestSupport.waitFor(() -> activity.paymentTypes != null));
        assertEquals(4, activity.paymentTypes.size());

        // The id is looked up by scanning for type 12 rather than fixed, and the matching row is
        // child index * 2 because the container holds two views per payment type.
        int index = 0;
        while (activity.paymentTypes.get(index).getPayment_type_id() != 12) index++;
        ((LinearLayout) activity.findViewById(R.id.container)).getChildAt(index * 2).performClick();
        // Tapping a row only records the choice in paymentTypeId; nothing is sent until pay is
        // pressed.
        assertEquals(12, activity.paymentTypeId);
        // Pay stores the chosen type on the order, runs the payment, and finishes with the answer.
        activity.findViewById(R.id.btn_pay).performClick();

        assertTrue(TestSupport.waitFor(activity::isFinishing));
        // The stored order takes the chosen type 12 in place of the 9 it came in with.
        assertEquals(12, StubServer.findOrder(10002).payment_type_id);
        // The order's status is expected to be 3 after the pay attempt.
        assertEquals(3, StubServer.findOrder(10002).status);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // payFlag set to true reports that the pay path ran, not that money moved.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("payFlag", false));
        // The order id comes back as a String extra, although it was passed in as an int.
        assertEquals("10002", shadowOf(activity).getResultIntent().getStringExtra("orderId"));
    }
}

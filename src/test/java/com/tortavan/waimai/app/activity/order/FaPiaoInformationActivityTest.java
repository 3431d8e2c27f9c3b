package com.tortavan.waimai.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The invoice list: add, choose, delete (after a confirm), "none", and save the choice as default. */
@RunWith(RobolectricTestRunner.class)
public class FaPiaoInformationActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        TestSupport.logIn(1);
    }

    private static View row(FaPiaoInformationActivity activity, int index) {
        // Rows sit at every other child, so row index 1 is child 2.
        return ((LinearLayout) activity.findViewById(R.id.invoice_all_list)).getChildAt(index * 2);
    }

    @Test
    public void addChooseDeleteAndSaveTheDefault() {
        FaPiaoInformationActivity activity = Robolectric.buildActivity(FaPiaoInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaPiaoInformationActivity.class)).setup().get();
        // invoices stays null until the server's answer has arrived.
        assertTrue(TestSupport.waitFor(() -> activity.invoices != null));
        // After loading, the first invoice is the one selected.
        assertEquals(0, activity.selectedIndex);

        // add: the add screen is started for 1001 and its RESULT_OK reloads the list
        activity.findViewById(R.id.add_invoice_rl).performClick();
        // The add screen is started for a result, so the intent comes from the for-result queue.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddFaPiaoActivity.class.getName(), add.getComponent().getClassName());
        AddFaPiaoActivity adding = Robolectric.buildActivity(AddFaPiaoActivity.class, add).setup().get();
        // Submitting with an empty title only shows the hint_guis toast and keeps the add screen
        // open.
        adding.findViewById(R.id.btnInvoiceSubmit).performClick();
        assertEquals(adding.getString(R.string.hint_guis), ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.textInvoiceTitle)).setText("第二个抬头");
        adding.findViewById(R.id.btnInvoiceSubmit).performClick();
        assertTrue(TestSupport.waitFor(adding::isFinishing));
        // The add screen's result code is handed back by hand with no data; the list screen
        // reloads from the server on it.
        shadowOf(activity).receiveResult(add, shadowOf(adding).getResultCode(), null);
        assertTrue(TestSupport.waitFor(() -> activity.invoices.size() == 2));

        // choose the second, then delete the first after the confirm dialog
        row(activity, 1).performClick();
        assertEquals(1, activity.selectedIndex);
        // The "no invoice" image is hidden once a row is selected.
        assertEquals(View.GONE, activity.noInvoiceImage.getVisibility());
        row(activity, 0).performLongClick();
        // The long click opens a confirm dialog; only its positive button sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(TestSupport.waitFor(() -> activity.invoices.size() == 1));
        // The first row was deleted, so only the added title remains.
        assertEquals("第二个抬头", activity.invoices.get(0).getInvoice_title());

        // none, then save: the server keeps no default and the form gets no invoice
        activity.findViewById(R.id.none_layout).performClick();
        assertEquals(-1, activity.selectedIndex);
        activity.findViewById(R.id.invoice_information_save).performClick();
        assertTrue(TestSupport.waitFor(activity::isFinishing));
        // Saving finishes with result code 1003, and with "none" chosen the result carries no
        // invoice.
        assertEquals(1003, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getSerializableExtra("invoice"));
        assertFalse(StubServer.findUser(1).invoices.get(0).invoice_default);
    }
}

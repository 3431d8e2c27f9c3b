/*
 * Checks that the address form is reachable by its action alone, and that its button opens the
 * contact picker for a result whose chosen row fills the form's name and phone.
 */
package com.tortavan.waimai.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.activity.setting.ContactActivity;
import com.tortavan.waimai.app.activity.setting.ContactsFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stripped "add address" form, opened by its action: its button imports a contact. */
@RunWith(RobolectricTestRunner.class)
public class AddNewAddressActivityTest {

    @Test
    public void registeredByActionAndItsImportFillsNameAndPhone() {
        Intent byAction = new Intent("com.tortavan.waimai.app.AddNewAddress");
        // Resolving through the package manager checks the manifest's intent filter, so removing
        // the action there fails this line.
        assertEquals(AddNewAddressActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(byAction, 0).activityInfo.name);
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class, byAction).setup().get();
        // The contacts are set before the picker is built, so its list loads them.
        ContactsFixture.hold(new String[] {"王五", "13600000006"}, new String[] {"Zoe", "13500000005"});
        form.findViewById(R.id.btnSave).performClick();
        // The button starts the picker for a result, so the intent is taken from the for-result
        // queue.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick).setup().get();
        android.widget.ListView list = (android.widget.ListView) contacts.findViewById(R.id.activity_my_waimai_listview);
        // The list fills asynchronously; waiting for both rows keeps the click from landing on an
        // empty list.
        assertTrue(TestSupport.waitFor(() -> list.getCount() == 2));
        // Position 1 is expected to be Zoe; the click sets the picker's result.
        list.performItemClick(null, 1, 1);
        // Robolectric does not route results between separately built activities, so the picker's
        // result is handed to the form here.
        shadowOf(form).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("Zoe", ((EditText) form.findViewById(R.id.textName)).getText().toString());
        assertEquals("13500000005", ((EditText) form.findViewById(R.id.textPhone)).getText().toString());
    }
}

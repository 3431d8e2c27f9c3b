/*
 * Drives the address book end to end through Robolectric against the stub server. The list screen
 * starts the edit screen for a result, and the edit screen checks its form one field at a time. It
 * imports a phone number through the contact picker, offers place suggestions, and sends an
 * unverified mobile through the SMS verify screen before it saves. Started activities are only
 * recorded, so each one is built from its recorded intent and its result is handed back with
 * receiveResult. A second test covers the locate icon, both with and without a position.
 */
package com.tortavan.waimai.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.ShippingAddressVO;
import com.tortavan.waimai.app.widget.WheelView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The address book: list, add (form checks, suggestions, contact import, SMS check), edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class SettingAddressActivityTest {

    @Before
    public void setUp() {
        // The server is started before logging in as user 1. The address counts checked later come
        // from that user's stub data: two at the start, three after the add, and two again after
        // the delete.
        TestSupport.startServer();
        TestSupport.logIn(1);
    }

    /**
     * Presses the save button in the nav bar and compares the latest toast with the given string.
     * Each check stops at the first missing or invalid field, so calling this after filling each
     * field walks through the checks in their order.
     */
    private static void expectToast(SettingAddressEditActivity edit, int message) {
        edit.findViewById(R.id.btn_nav_right).performClick();
        assertEquals(edit.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The city and district wheels load asynchronously after setup, and a non-empty district text
     * marks that they are ready. Callers get the screen only after that, so the wheels and ids
     * they read are already filled.
     */
    private static SettingAddressEditActivity edit(Intent intent) {
        SettingAddressEditActivity edit = Robolectric.buildActivity(SettingAddressEditActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitFor(() -> edit.districtText.getText().length() > 0));
        return edit;
    }

    @Test
    public void addWithChecksContactAndSmsThenDelete() {
        List<String> sent = TestSupport.recordRequestUrls();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingAddressActivity.class).putExtra("from", "SettingActivity");
        SettingAddressActivity list = Robolectric.buildActivity(SettingAddressActivity.class, open).setup().get();
        // Waits for user 1's two stored addresses to load before touching the list.
        assertTrue(TestSupport.waitFor(() -> list.adapter.getCount() == 2));

        // add: the footer opens the edit screen, which loads the city and district wheels
        ListView listView = (ListView) list.findViewById(R.id.lv_address);
        ((HeaderViewListAdapter) listView.getAdapter()).getView(2, null, listView).performClick();
        // With two address rows the footer sits at position 2 of the wrapping
        // HeaderViewListAdapter. The recorded intent is kept so the add result can later be
        // delivered against it.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        SettingAddressEditActivity edit = edit(add);
        assertEquals("北京市", edit.cityText.getText().toString());
        assertEquals("东城区", edit.districtText.getText().toString());
        edit.findViewById(R.id.layout_city).performClick();
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_wheel);
        // Item 1 is the second city. After confirming, the city id becomes "2" and the district id
        // becomes "201", so the district follows the new city. The saved address later reads
        // 上海市黄浦区.
        wheel.setCurrentItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("上海市", edit.cityText.getText().toString());
        assertEquals("2", edit.cityId);
        assertEquals("201", edit.districtId);

        // the form checks, in order
        expectToast(edit, R.string.label_setting_address_name_null);
        ((EditText) edit.findViewById(R.id.et_name)).setText("1张");
        // "1张" is not empty yet is refused with the real-name hint, so the name check looks past
        // emptiness.
        expectToast(edit, R.string.label_contact_real_name_hint);
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        expectToast(edit, R.string.label_setting_address_gender_null);
        edit.findViewById(R.id.btn_female).performClick();
        expectToast(edit, R.string.label_setting_address_mobile_null);

        // import a phone from the phone book: a name with two numbers asks which one
        ContactsFixture.hold(new String[] {"李四", "139 0000 0009"}, new String[] {"李四", "13700000007"});
        // The fixture holds two phone-book entries with the same name and different numbers, one
        // of them written with spaces.
        edit.findViewById(R.id.btn_import_contact).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick).setup().get();
        // The two entries share a name and show as a single picker row.
        assertTrue(TestSupport.waitFor(() -> contacts.adapter.getCount() == 1));
        ListView contactList = (ListView) contacts.findViewById(R.id.activity_my_waimai_listview);
        contactList.performItemClick(null, 0, 0);
        // The picker asks which number to use, and item 0 is the spaced one. The field below
        // receives it with the spaces removed: "139 0000 0009" becomes "13900000009".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Delivers the picker's result code and intent to the edit screen, as returning from it
        // would.
        shadowOf(edit).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("13900000009", ((EditText) edit.findViewById(R.id.et_phone)).getText().toString());
        expectToast(edit, R.string.label_setting_address_info_null);

        // suggestions for what is typed, in the chosen city; a pick fills the field
        edit.infoEdit.setText("南京");
        // The first suggestion for "南京" in the chosen city is 南京东路, and picking it copies it into
        // the detail field.
        assertTrue(TestSupport.waitFor(() -> edit.suggestionAdapter.getCount() > 0));
        assertEquals("南京东路", edit.suggestionAdapter.getItem(0));
        ((ListView) edit.findViewById(R.id.lv_results)).performItemClick(null, 0, 0);
        assertEquals("南京东路", edit.infoEdit.getText().toString());

        // an unverified mobile: 40055 → verify it by SMS (type 5) → the address is saved
        edit.findViewById(R.id.btn_nav_right).performClick();
        // The confirm dialog appears only after the server answers, so the wait requires that it
        // exists, has a positive button and is showing.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn) != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Confirming starts the verify screen for a result, and its recorded intent is reused for
        // receiveResult below.
        Intent verifyIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        SettingAddressMobileVerifyActivity verify = Robolectric.buildActivity(SettingAddressMobileVerifyActivity.class, verifyIntent).setup().get();
        verify.findViewById(R.id.setting_address_mobile_verify_submit).performClick();
        // Submitting with no code is refused by a toast, before anything is sent.
        assertEquals(verify.getString(R.string.setting_address_verify_code_empty), ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.setting_address_mobile_verify_send).performClick();
        // The stub server records the code it sends for this number and type 5. The test reads the
        // code back from there instead of from a message.
        assertTrue(TestSupport.waitFor(() -> StubServer.lastSmsCode("13900000009", 5) != null));
        ((EditText) verify.findViewById(R.id.setting_address_mobile_verify_code)).setText(StubServer.lastSmsCode("13900000009", 5));
        verify.findViewById(R.id.setting_address_mobile_verify_submit).performClick();
        assertTrue(TestSupport.waitFor(verify::isFinishing));
        // Only the verify screen's result code is passed back. The edit screen then saves and
        // finishes with RESULT_OK and puts the saved address under "data".
        shadowOf(edit).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), null);
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        ShippingAddressVO saved = (ShippingAddressVO) shadowOf(edit).getResultIntent().getSerializableExtra("data");
        // The address is the city name followed by the district name, and the detail text is kept
        // apart in info.
        assertEquals("上海市黄浦区", saved.getAddress());
        assertEquals("南京东路", saved.getInfo());
        // The save request went out over HTTPS.
        TestSupport.assertHttps(sent, "Address/SaveUserAddress");
        // Tells the list that the add succeeded, and the list then reloads to three rows.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> list.adapter.getCount() == 3));

        // edit it, then delete it after the confirm
        Intent change = new Intent(list, SettingAddressEditActivity.class).putExtra("date", saved);
        // The saved address is passed under the extra "date", and the edit screen fills its form
        // from it, including the district 黄浦区.
        SettingAddressEditActivity editing = edit(change);
        assertEquals("张三", ((EditText) editing.findViewById(R.id.et_name)).getText().toString());
        assertEquals("黄浦区", editing.districtText.getText().toString());
        editing.findViewById(R.id.btn_delete_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(TestSupport.waitFor(editing::isFinishing));
        // After the confirm the server holds user 1's original two addresses again.
        assertEquals(2, StubServer.findUser(1).addresses.size());
    }

    @Test
    public void locateMeFillsCityDistrictAndNearbyPlaces() {
        // No position has been set yet, so the located place has no city and the not-covered toast
        // follows.
        SettingAddressEditActivity edit = edit(new Intent(RuntimeEnvironment.getApplication(), SettingAddressEditActivity.class));
        // no fix: the located place has no city, which is not covered
        edit.findViewById(R.id.iv_locate).performClick();
        assertTrue(TestSupport.waitFor(() -> edit.getString(R.string.label_not_covered).equals(ShadowToast.getTextOfLatestToast())));

        // The position is set before a second screen is built, and that screen's locate then
        // resolves to 北京市 东城区.
        TestSupport.placeAt(39.9147, 116.4109);
        SettingAddressEditActivity located = edit(new Intent(RuntimeEnvironment.getApplication(), SettingAddressEditActivity.class));
        located.findViewById(R.id.iv_locate).performClick();
        // Locating fills the city and district and lists nearby places as suggestions, with 王府井
        // first.
        assertTrue(TestSupport.waitFor(() -> located.suggestionAdapter.getCount() > 0));
        assertEquals("北京市", located.cityText.getText().toString());
        assertEquals("东城区", located.districtText.getText().toString());
        assertEquals("王府井", located.suggestionAdapter.getItem(0));
        // with text in the field the same icon clears it
        located.infoEdit.setText("王府井");
        // With text already in the field, the same icon clears it instead of locating.
        located.findViewById(R.id.iv_locate).performClick();
        assertEquals("", located.infoEdit.getText().toString());
    }
}

/*
 * Tests the Me tab, both logged out and logged in, plus the feedback and service-hotline screens
 * it leads to. The setUp step only starts the server, so each test chooses its own login. The next
 * helper taps one row and returns the action of the screen that tap starts. From there the checks
 * read intents, toasts and the stored feedback.
 */
package com.tortavan.waimai.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.UserInfoVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Me tab, its feedback screen and its customer-service hotlines. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // No login here, so the tab first renders for a logged-out user.
        TestSupport.startServer();
    }

    /**
     * Each call consumes the started activity, so successive calls see only their own taps.
     */
    private static String next(SettingActivity tab, int row) {
        tab.findViewById(row).performClick();
        return shadowOf(tab).getNextStartedActivity().getAction();
    }

    @Test
    public void meTabAsksForLoginThenShowsTheUserAndItsRows() {
        SettingActivity tab = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logged out, the login prompt is shown and rows that need an account start the login
        // screen instead.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.activity_my_settings_login).getVisibility());
        assertEquals("com.tortavan.waimai.app.UserLogin", next(tab, R.id.activity_my_settings_address));
        assertEquals("com.tortavan.waimai.app.UserLogin", next(tab, R.id.activity_my_settings_invoice));
        assertEquals("com.tortavan.waimai.app.UserLogin", next(tab, R.id.activity_my_settings_favorite));
        // the clear-cache row only tells that the cache is cleared
        tab.findViewById(R.id.activity_my_settings_cache).performClick();
        assertEquals(tab.getString(R.string.activity_cache_clear_toast), ShadowToast.getTextOfLatestToast());

        ((MyApp) RuntimeEnvironment.getApplication()).setUserInfo(
                new Gson().fromJson("{\"user_id\":1,\"mobile\":\"13800000001\"}", UserInfoVO.class));
        // The user is set directly on the application object, and a fresh tab built afterwards
        // reads it on create.
        SettingActivity in = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The name row shows the mobile number, since the user given has no other name.
        assertEquals("13800000001", ((TextView) in.findViewById(R.id.activity_my_settings_name)).getText().toString());
        assertEquals("com.tortavan.waimai.app.SettingUserInfo", next(in, R.id.activity_my_settings_userinfo));
        assertEquals("com.tortavan.waimai.app.SettingAddress", next(in, R.id.activity_my_settings_address));
        assertEquals("com.tortavan.waimai.app.SettingInvoice", next(in, R.id.activity_my_settings_invoice));
        assertEquals("com.tortavan.waimai.app.SettingFavorite", next(in, R.id.activity_my_settings_favorite));
        assertEquals("com.tortavan.waimai.app.SettingResurce", next(in, R.id.activity_my_settings_resource));
        assertEquals("com.tortavan.waimai.app.SettingSecond", next(in, R.id.activity_my_settings_setting));
    }

    @Test
    public void feedbackEntryOpensTheFeedbackFormWhichChecksAndSends() {
        // User 2 is logged in so the feedback is sent under that account.
        TestSupport.logIn(2);
        SettingActivity tab = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tab.findViewById(R.id.activity_my_settings_feedback).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(SettingFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // The feedback form is built from the started intent, as the tab would open it.
        SettingFeedbackActivity form = Robolectric.buildActivity(SettingFeedbackActivity.class, intent).setup().get();
        EditText content = (EditText) form.findViewById(R.id.feedback_content);
        EditText contact = (EditText) form.findViewById(R.id.feedback_contact);
        // The checks run in order: empty content first, then empty contact, then a contact that is
        // not an email.
        form.findViewById(R.id.feedback_submit).performClick();
        assertEquals(form.getString(R.string.setting_feedback_content_empty), ShadowToast.getTextOfLatestToast());
        content.setText("送餐太慢");
        form.findViewById(R.id.feedback_submit).performClick();
        assertEquals(form.getString(R.string.setting_feedback_contact_empty), ShadowToast.getTextOfLatestToast());
        contact.setText("xiaohong");
        form.findViewById(R.id.feedback_submit).performClick();
        // A bare name is refused; only an email-shaped contact passes the format check.
        assertEquals(form.getString(R.string.setting_feedback_contact_error), ShadowToast.getTextOfLatestToast());
        contact.setText("xiaohong@example.com");
        // A valid form is sent and finishes once the server accepts it, so the test waits.
        form.findViewById(R.id.feedback_submit).performClick();
        assertTrue(TestSupport.waitFor(form::isFinishing));
        // The newest feedback entry, the last in the store's list, holds the sent content.
        assertEquals("送餐太慢", StubServer.store().feedback.get(StubServer.store().feedback.size() - 1).feedback_content);
    }

    @Test
    public void hotlinesDialTheTappedNumber() {
        SettingResurceActivity service = Robolectric.buildActivity(SettingResurceActivity.class).setup().get();
        ListView list = (ListView) service.findViewById(R.id.setting_resurce_list);
        // The adapter's view for position 2 is built directly, with no layout pass, and its two
        // numbers are tapped in turn.
        View last = list.getAdapter().getView(2, null, list);
        last.findViewById(R.id.tv_value).performClick();
        assertEquals("tel:01012345678", shadowOf(service).getNextStartedActivity().getData().toString());
        // Each tap starts its own intent, whose tel: URI carries the number tapped.
        last.findViewById(R.id.tv_400).performClick();
        assertEquals("tel:4001234569", shadowOf(service).getNextStartedActivity().getData().toString());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_value).performClick();
        Intent call = shadowOf(service).getNextStartedActivity();
        // The first row's number starts ACTION_CALL, not a dial intent.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getData().toString());
    }
}

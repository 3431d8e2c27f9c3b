/*
 * Covers the account info screen and its three edit screens against the stub server: nickname,
 * password and phone. The phone change is confirmed by an SMS code of type 4 that is read back
 * from the stub server. setUp stores user 1 from JSON, so the screens start from a known name and
 * mobile. The helper open clicks a row, checks the started intent's action and builds the named
 * screen from that intent.
 */
package com.tortavan.waimai.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.UserInfoVO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Account info and its three edits: nickname, password, phone (SMS type 4). */
@RunWith(RobolectricTestRunner.class)
public class SettingUserInfoActivityTest {

    /**
     * The application shared by each test and setUp, which holds the stored user.
     */
    private MyApp app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = (MyApp) RuntimeEnvironment.getApplication();
        // The user is set directly from JSON, so the stored name and mobile are exactly 小明 and
        // 13800000001.
        app.setUserInfo(new Gson().fromJson("{\"user_id\":1,\"user_name\":\"小明\",\"mobile\":\"13800000001\"}", UserInfoVO.class));
    }

    /** Clicks the row and starts the screen its launch names, as Android would. */
    private static <T extends BaseActivity> T open(BaseActivity from, int row, Class<T> screen) {
        // Both the click and the lookup of the next started activity run on the same source
        // screen.
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The action is the package plus the class name without "Activity". For example,
        // SettingUserInfoUsernameEditActivity gives
        // "com.tortavan.waimai.app.SettingUserInfoUsernameEdit".
        assertEquals("com.tortavan.waimai.app." + screen.getSimpleName().replace("Activity", ""), intent.getAction());
        // setClass makes the action-only intent buildable as the wanted class.
        return Robolectric.buildActivity(screen, intent.setClass(from, screen)).setup().get();
    }

    private static void type(BaseActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void nicknameRuleAndRename() {
        SettingUserInfoActivity info = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.text_mobile)).getText().toString());
        SettingUserInfoUsernameEditActivity edit = open(info, R.id.layout_username, SettingUserInfoUsernameEditActivity.class);
        // "1abc" breaks the username rule and is refused before any request is made.
        type(edit, R.id.edit_username, "1abc");
        edit.findViewById(R.id.button_submit).performClick();
        assertEquals(edit.getString(R.string.tip_username_rule), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_username, "小明同学");
        edit.findViewById(R.id.button_submit).performClick();
        // The rename reaches both the server's user 1 and the user stored in the app.
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        assertEquals("小明同学", StubServer.findUser(1).user_name);
        assertEquals("小明同学", app.getUserInfo().getUser_name());
    }

    @Test
    public void passwordChecksAndChange() {
        List<String> sent = TestSupport.recordRequestUrls();
        SettingUserInfoActivity info = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        SettingUserInfoPasswordEditActivity edit = open(info, R.id.text_password, SettingUserInfoPasswordEditActivity.class);
        // Submitting with every field empty gives the empty-password toast.
        edit.findViewById(R.id.button_submit).performClick();
        assertEquals(edit.getString(R.string.tip_empty_password), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_old_password, "pass1234");
        type(edit, R.id.edit_new_password, "abc");
        type(edit, R.id.edit_confirm_password, "abd");
        edit.findViewById(R.id.button_submit).performClick();
        // The confirmation is compared before the rule. "abc" against "abd" gives not-match, and
        // only a matching "abc" reaches the rule toast.
        assertEquals(edit.getString(R.string.tip_password_not_match), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_confirm_password, "abc");
        edit.findViewById(R.id.button_submit).performClick();
        assertEquals(edit.getString(R.string.tip_password_rule), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_new_password, "newpass99");
        type(edit, R.id.edit_confirm_password, "newpass99");
        edit.findViewById(R.id.button_submit).performClick();
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        // The server now holds the new password, and the request went out over HTTPS.
        assertEquals("newpass99", StubServer.findUser(1).password);
        TestSupport.assertHttps(sent, "Account/ChangePassword");
    }

    @Test
    public void phoneRowOpensThePhoneEditWhichChangesItBySms() {
        SettingUserInfoActivity info = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        SettingUserInfoPhoneEditActivity edit = open(info, R.id.layout_phone, SettingUserInfoPhoneEditActivity.class);
        // "1380000" has only seven digits and is refused when the code is sent.
        type(edit, R.id.edit_phone, "1380000");
        edit.findViewById(R.id.button_send_code).performClick();
        assertEquals(edit.getString(R.string.tip_phone_error), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_phone, "13911112222");
        edit.findViewById(R.id.button_send_code).performClick();
        // The stub server records the code for this number and type 4, and the code is typed from
        // there.
        assertTrue(TestSupport.waitFor(() -> StubServer.lastSmsCode("13911112222", 4) != null));
        // Submitting before a code is entered gives the empty-code toast.
        edit.findViewById(R.id.button_submit).performClick();
        assertEquals(edit.getString(R.string.tip_empty_code), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_code, StubServer.lastSmsCode("13911112222", 4));
        edit.findViewById(R.id.button_submit).performClick();
        assertTrue(TestSupport.waitFor(edit::isFinishing));
        // With the right code the new mobile is stored for user 1.
        assertEquals("13911112222", StubServer.findUser(1).mobile);
    }
}

/*
 * Runs UserLoginActivity, and the reset, register and forgot-password screens it leads to, against
 * the stub server through each path a user can take. Each test types into fields and clicks by
 * view id, waits for asynchronous replies with TestSupport.waitFor, and reads sent codes and saved
 * passwords back from StubServer. A follow-on screen is built from the intent the previous one
 * started. Its result is passed back by hand with receiveResult, since Robolectric does not return
 * results between screens by itself. The recorded request URLs are then checked with
 * TestSupport.assertHttps.
 */
package com.tortavan.waimai.app.activity.user;

import static com.tortavan.waimai.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.vo.TakeOrderVO;
import com.tortavan.waimai.app.vo.UserInfoVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Logging in (SMS code, account), registering, resetting a password, third-party buttons, tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    /**
     * A number the stub server has no user for yet, so a successful SMS login with it goes on to
     * set a password rather than finishing.
     */
    private static final String NEW_MOBILE = "13900000009";

    @Before
    public void startServer() {
        TestSupport.startServer();
        app().setUserInfo((UserInfoVO) null);
    }

    @Test
    public void smsLoginOfANewUserGoesOnToSetAPassword() {
        List<String> sent = TestSupport.recordRequestUrls();
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        // A seven-digit number is refused before any request, with the phone tip toast.
        type(login, R.id.phone, "1390000");
        click(login, R.id.send_code_btn);
        assertToast(login, R.string.config_phone_tip);

        type(login, R.id.phone, NEW_MOBILE);
        click(login, R.id.send_code_btn);
        // The second argument of lastSmsCode is 1 in the SMS-login flow, 2 when registering and 3
        // for the forgotten password.
        assertTrue(TestSupport.waitFor(() -> StubServer.lastSmsCode(NEW_MOBILE, 1) != null));
        Button send = login.findViewById(R.id.send_code_btn);
        // While the countdown runs, the button is disabled and its text begins with the send-code
        // label.
        assertTrue(TestSupport.waitFor(() -> !send.isEnabled()));   // the countdown runs
        assertTrue(send.getText().toString().startsWith(login.getString(R.string.user_send_code)));
        // Logging in before any code is typed only toasts a request for the code.
        click(login, R.id.user_login_btn);
        assertToast(login, R.string.user_register_verify_code);
        // A wrong code, made by prefixing the real one, reaches the server, and the server's error
        // text becomes the toast.
        type(login, R.id.phone_input_code, "x" + StubServer.lastSmsCode(NEW_MOBILE, 1));
        click(login, R.id.user_login_btn);
        assertTrue(TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        type(login, R.id.phone_input_code, StubServer.lastSmsCode(NEW_MOBILE, 1));
        click(login, R.id.user_login_btn);
        // The correct code for a new number leads to the password screen instead of back to the
        // caller.
        Intent next = waitForNextActivity(login);
        assertEquals(UserResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        UserResetPasswordActivity reset = Robolectric.buildActivity(UserResetPasswordActivity.class, next).setup().get();
        type(reset, R.id.input_new_password, "newpass1");
        type(reset, R.id.input_confirm_password, "newpass1");
        click(reset, R.id.btn_done);
        assertTrue(TestSupport.waitFor(reset::isFinishing));
        assertEquals("newpass1", StubServer.findUser(NEW_MOBILE).password);
        assertEquals(NEW_MOBILE, app().getUserInfo().getMobile());

        // The reset screen's result is handed to login by hand, and login then finishes with
        // RESULT_OK for its own caller.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        TestSupport.assertHttps(sent, "Account/Login", "Account/UpdatePwd");
    }

    @Test
    public void voiceCodeIsOfferedOnceACodeWasSent() {
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        View tip = login.findViewById(R.id.phone_tips_arrow);
        // The voice-code tip stays hidden until a code has been sent.
        assertEquals(View.GONE, tip.getVisibility());
        type(login, R.id.phone, NEW_MOBILE);
        click(login, R.id.send_code_btn);
        assertTrue(TestSupport.waitFor(() -> StubServer.lastSmsCode(NEW_MOBILE, 1) != null));
        assertEquals(View.VISIBLE, tip.getVisibility());

        String smsCode = StubServer.lastSmsCode(NEW_MOBILE, 1);
        tip.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Confirming the dialog requests another code, so the code the stub server holds for this
        // number must change from the SMS one.
        assertTrue(TestSupport.waitFor(() -> !smsCode.equals(StubServer.lastSmsCode(NEW_MOBILE, 1))));
    }

    @Test
    public void accountLoginFromTheShopMenuGoesOnToTheOrderForm() {
        // A one-dish cart passed as a Serializable list, together with shop 101 and the from
        // marker, makes a successful login continue toward the order form.
        List<ShopDishVO> cart = new ArrayList<ShopDishVO>();
        cart.add(new ShopDishVO(1001, "炸酱面", 18f, "", "", 4, 0, 0, 2, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)
                .putExtra("from", "ShopFoodActivity").putExtra("shop_id", 101)
                .putExtra("food_list", (Serializable) cart);
        List<String> sent = TestSupport.recordRequestUrls();
        UserLoginActivity login = openLogin(intent);

        // Local checks come first: no account toasts the account message, then a four-character
        // password gets the password tip.
        click(login, R.id.user_login_button);
        assertToast(login, R.string.user_register_account);
        type(login, R.id.user_login_account, "13800000001");
        type(login, R.id.user_login_password, "pass");
        click(login, R.id.user_login_button);
        assertToast(login, R.string.config_password_tip);
        // An eight-character wrong password passes the local check and is refused by the server,
        // whose text is toasted.
        type(login, R.id.user_login_password, "pass12345");
        click(login, R.id.user_login_button);
        assertTrue(TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));

        // With the right password the screen finishes with result code 100001, a TakeOrderVO under
        // data and the shop id under shopId.
        type(login, R.id.user_login_password, "pass1234");
        click(login, R.id.user_login_button);
        assertTrue(TestSupport.waitFor(login::isFinishing));
        assertEquals(1, app().getUserInfo().getUser_id());
        assertEquals(100001, shadowOf(login).getResultCode());
        TakeOrderVO order = (TakeOrderVO) shadowOf(login).getResultIntent().getSerializableExtra("data");
        assertNotNull(order);
        assertEquals(101, shadowOf(login).getResultIntent().getIntExtra("shopId", 0));
        TestSupport.assertHttps(sent, "Account/Login");
    }

    @Test
    public void registerSetsAPasswordAndFillsTheLoginForm() {
        List<String> sent = TestSupport.recordRequestUrls();
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        click(login, R.id.go_register);
        Intent next = waitForNextActivity(login);
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, next).setup().get();

        // A number that differs from a valid one only in its first digit is refused locally with
        // the mobile error toast.
        type(register, R.id.input_1, "23900000010");
        click(register, R.id.btn_send);
        assertToast(register, R.string.error_mobile);
        type(register, R.id.input_1, "13900000010");
        click(register, R.id.btn_send);
        assertTrue(TestSupport.waitFor(() -> StubServer.lastSmsCode("13900000010", 2) != null));
        // Next without a code toasts the empty-code message and starts nothing.
        click(register, R.id.btn_next);
        assertToast(register, R.string.app_user_empty_code);
        type(register, R.id.input_2, StubServer.lastSmsCode("13900000010", 2));
        click(register, R.id.btn_next);
        Intent resetIntent = waitForNextActivity(register);

        UserResetPasswordActivity reset = Robolectric.buildActivity(UserResetPasswordActivity.class, resetIntent).setup().get();
        type(reset, R.id.input_new_password, "regpass1");
        type(reset, R.id.input_confirm_password, "regpass1");
        click(reset, R.id.btn_done);
        assertTrue(TestSupport.waitFor(reset::isFinishing));
        // Results travel back up by hand: reset's result to register, which then finishes, then
        // register's result to login.
        shadowOf(register).receiveResult(resetIntent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertTrue(register.isFinishing());
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, shadowOf(register).getResultIntent());

        // Login fills its account and password fields from the register result it just received.
        assertEquals("13900000010", text(login, R.id.user_login_account));
        assertEquals("regpass1", text(login, R.id.user_login_password));
        assertEquals("regpass1", StubServer.findUser("13900000010").password);
        TestSupport.assertHttps(sent, "Account/Register", "Account/UpdatePwd");
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        List<String> sent = TestSupport.recordRequestUrls();
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        click(login, R.id.user_login_forgot_password);
        Intent next = waitForNextActivity(login);
        UserForgotPasswordActivity forgot = Robolectric.buildActivity(UserForgotPasswordActivity.class, next).setup().get();

        type(forgot, R.id.phone, "13800000002");
        click(forgot, R.id.send_code_btn);
        assertTrue(TestSupport.waitFor(() -> StubServer.lastSmsCode("13800000002", 3) != null));
        type(forgot, R.id.phone_input_code, StubServer.lastSmsCode("13800000002", 3));
        click(forgot, R.id.user_phone_code_btn);
        Intent resetIntent = waitForNextActivity(forgot);

        UserResetPasswordActivity reset = Robolectric.buildActivity(UserResetPasswordActivity.class, resetIntent).setup().get();
        // The reset screen checks locally in this order: empty fields, then a mismatch, then a
        // three-character password, which gets the same empty-password message.
        click(reset, R.id.btn_done);
        assertToast(reset, R.string.app_user_empty_password);
        type(reset, R.id.input_new_password, "abc12345");
        type(reset, R.id.input_confirm_password, "abc12346");
        click(reset, R.id.btn_done);
        assertToast(reset, R.string.app_user_not_same_password);
        type(reset, R.id.input_new_password, "abc");
        type(reset, R.id.input_confirm_password, "abc");
        click(reset, R.id.btn_done);
        assertToast(reset, R.string.app_user_empty_password);
        type(reset, R.id.input_new_password, "abc12345");
        type(reset, R.id.input_confirm_password, "abc12345");
        click(reset, R.id.btn_done);
        assertTrue(TestSupport.waitFor(reset::isFinishing));

        // The forgot screen toasts success on receiving the reset's result, and its own result is
        // passed on to login.
        shadowOf(forgot).receiveResult(resetIntent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertToast(forgot, R.string.app_set_password_success);
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, shadowOf(forgot).getResultIntent());
        // Clearing the user makes the next click a fresh account login from the fields forgot's
        // result filled, which must log in as user 2.
        app().setUserInfo((UserInfoVO) null);
        click(login, R.id.user_login_button);
        assertTrue(TestSupport.waitFor(login::isFinishing));
        assertEquals(2, app().getUserInfo().getUser_id());
        TestSupport.assertHttps(sent, "Sms/VerifyAuthCode", "Account/SetPassword", "Account/Login");
    }

    @Test
    public void thirdPartyButtonsStartTheirOwnSignInAndTheScreenStaysUsable() {
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        // Each third-party button ends in its own toast, and none of them finishes the screen.
        click(login, R.id.user_login_qq);
        assertTrue(TestSupport.waitFor(() -> "登录取消".equals(ShadowToast.getTextOfLatestToast())));
        click(login, R.id.user_login_weibo);
        assertTrue(TestSupport.waitFor(() -> "取消授权".equals(ShadowToast.getTextOfLatestToast())));
        click(login, R.id.user_login_weixin);
        assertTrue(TestSupport.waitFor(() -> "微信未安装".equals(ShadowToast.getTextOfLatestToast())));

        assertFalse(login.isFinishing());
        click(login, R.id.send_code_btn);
        assertToast(login, R.string.config_phone_tip);
    }

    @Test
    public void thirdPartySignInAfterAnEarlierLoginScreenClosed() {
        // A first login screen starts two third-party sign-ins and is then fully destroyed before
        // the second screen opens.
        ActivityController<UserLoginActivity> first = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent("com.tortavan.waimai.app.UserLogin")).setup();
        click(first.get(), R.id.user_login_qq);
        click(first.get(), R.id.user_login_weibo);
        assertTrue(TestSupport.waitFor(() -> "取消授权".equals(ShadowToast.getTextOfLatestToast())));
        first.pause().stop().destroy();

        // the toasts of the next screen's sign-ins do not go through the closed screen
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        click(login, R.id.user_login_qq);
        assertTrue(TestSupport.waitFor(() -> "登录取消".equals(ShadowToast.getTextOfLatestToast())));
        // The first toast of the new screen is built on a context that is not an activity, and the
        // second on the new screen itself.
        assertFalse(toastContext() instanceof Activity);
        click(login, R.id.user_login_weibo);
        assertTrue(TestSupport.waitFor(() -> "取消授权".equals(ShadowToast.getTextOfLatestToast())));
        assertSame(login, toastContext());

        // a Weibo token saved by an earlier sign-in goes straight to the server, over https
        List<String> sent = TestSupport.recordRequestUrls();
        // commit() writes synchronously, so the saved uid, token and an expiry an hour ahead are
        // in place before the next click uses them.
        login.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit().putString("uid", "5001")
                .putString("access_token", "weibo-token").putLong("expires_in", System.currentTimeMillis() + 3600000L).commit();
        click(login, R.id.user_login_weibo);
        assertTrue(TestSupport.waitFor(() -> "第三方账号无法登录，请使用手机号登录".equals(ShadowToast.getTextOfLatestToast())));
        TestSupport.assertHttps(sent, "Account/Login");
    }

    @Test
    public void tabsSwitchBetweenSmsAndAccountLogin() {
        UserLoginActivity login = openLogin(new Intent("com.tortavan.waimai.app.UserLogin"));
        assertEquals(0, login.viewPager.getCurrentItem());
        login.titleBar.getChildAt(1).performClick();
        // The result of waitFor is not asserted here; the assertEquals below checks the page
        // instead.
        TestSupport.waitFor(() -> login.viewPager.getCurrentItem() == 1);
        assertEquals(1, login.viewPager.getCurrentItem());
        assertTrue(login.titleBar.getChildAt(1).isSelected());

        // Paging back by code moves the selection in the title bar, so the tabs follow the pager
        // in both directions.
        login.viewPager.setCurrentItem(0);
        assertTrue(login.titleBar.getChildAt(0).isSelected());
        assertFalse(login.titleBar.getChildAt(1).isSelected());
    }

    // ---- helpers ----

    private static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    private static UserLoginActivity openLogin(Intent intent) {
        return Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
    }

    /**
     * Replaces the whole text, which is why tests retype a field to correct an earlier value.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Reads the latest toast's mContext field by reflection, so a test can tell which context
     * built the toast.
     */
    private static Object toastContext() {
        return ReflectionHelpers.getField(ShadowToast.getLatestToast(), "mContext");
    }

    private static void assertToast(Activity activity, int stringId) {
        assertEquals(activity.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Peeking waits without taking the intent off the queue; getNextStartedActivity then removes
     * it and returns it to the test.
     */
    private static Intent waitForNextActivity(Activity activity) {
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }
}

/*
 * Robolectric tests that drive the login screen only through its views: they look up widgets with
 * Res.id, click them, idle the main looper so posted work runs, then read the latest toast, any
 * started intent or the finishing state. A listener set on the LoginProxy singleton before each
 * test counts onFail calls, and it is cleared afterwards so the singleton does not keep the
 * previous test's instance. The tests cover input checks, the sign-in service's error answers,
 * saved history, cancelling, token storage, navigation, text-message registration and the exit
 * broadcast.
 */
package com.baidu.android.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.android.account.AccountListener;
import com.baidu.android.account.LoginProxy;
import com.baidu.android.account.model.HistroyUser;
import com.baidu.android.account.res.Res;
import com.baidu.android.account.util.FileStore;
import com.baidu.android.account.util.Util;
import com.baidu.sapi2.BDAccountManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SampleLoginActivityTest {

    /**
     * Counts onFail calls; JUnit makes a new test instance for each method, so every test starts
     * at 0.
     */
    private int fails;

    /**
     * Runs before each test, so the listener is in place before open() builds the activity.
     */
    @Before
    public void registerListener() {
        // The SDK's caller registers its listener before opening the screen.
        LoginProxy.getInstance().setAccountListener(new AccountListener() {
            @Override
            public void onComplete(Bundle values) {
            }

            @Override
            public void onFail() {
                fails++;
            }
        });
    }

    @After
    public void clearListener() {
        // Without this the singleton would keep a listener bound to a finished test instance.
        LoginProxy.getInstance().setAccountListener(null);
    }

    private SampleLoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleLoginActivity.class);
        // setup() drives the activity through create, start and resume, so its views exist when
        // the test reads them.
        return Robolectric.buildActivity(SampleLoginActivity.class, intent).setup().get();
    }

    private String login(SampleLoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(Res.id(activity, "account"))).setText(account);
        ((EditText) activity.findViewById(Res.id(activity, "pass"))).setText(password);
        activity.findViewById(Res.id(activity, "login")).performClick();
        // Idling runs work posted to the main thread, such as a result delivered through a
        // Handler, before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowToast gives null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(SampleLoginActivity activity, String name) {
        // Resolves the string by name at runtime, so the checks follow whatever text the resources
        // hold.
        return activity.getString(Res.string(activity, name));
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        SampleLoginActivity activity = open();
        assertEquals(text(activity, "sapi_phone_null"), login(activity, "", "secret1"));
        // Each login call overwrites both fields, so this check does not depend on the first one.
        assertEquals(text(activity, "sapi_pass_null"), login(activity, "diner01", ""));
    }

    @Test
    public void mailAccountThatIsNoPhoneIsRefusedLocally() {
        SampleLoginActivity activity = open();
        assertEquals(text(activity, "sapi_username_format_error"),
                login(activity, "diner@mail.example", "secret1"));
    }

    @Test
    public void loginAttemptShowsTheSignInServiceFailure() {
        SampleLoginActivity activity = open();
        // The passport stand-in holds no accounts: it answers "user name not found".
        assertEquals(text(activity, "sapi_username_not_exists"), login(activity, "diner01", "secret1"));
        // After a failed sign-in the screen stays open so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedUserFillsTheAccount() {
        List<HistroyUser> users = new ArrayList<HistroyUser>();
        HistroyUser user = new HistroyUser();
        user.user = "diner01";
        users.add(user);
        // Saved before the activity opens, because the activity reads the history during setup.
        FileStore.getInstance().saveUser(users, RuntimeEnvironment.getApplication());
        SampleLoginActivity activity = open();
        assertEquals("diner01",
                ((EditText) activity.findViewById(Res.id(activity, "account"))).getText().toString());
        // isShown needs the arrow and all its ancestors to be visible and attached.
        assertTrue(activity.findViewById(Res.id(activity, "arrow")).isShown());
    }

    @Test
    public void backDuringALoginCancelsItAndStays() {
        SampleLoginActivity activity = open();
        ((EditText) activity.findViewById(Res.id(activity, "account"))).setText("diner01");
        ((EditText) activity.findViewById(Res.id(activity, "pass"))).setText("secret1");
        activity.findViewById(Res.id(activity, "login")).performClick();
        // Back is pressed before the looper idles, so the request started by the click is still
        // pending.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fails);
        assertFalse(activity.isFinishing());
        // The looper has idled after the cancel, so a null toast shows that the cancelled request
        // produced no message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no request running, back leaves as before.
        activity.onBackPressed();
        // This second back is the one that reports a failure and finishes the screen.
        assertEquals(1, fails);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenOfASignInStaysInPrivateStorage() {
        // With external storage marked mounted, a token written there would exist, so the check
        // below can really detect it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SampleLoginActivity activity = open();
        Bundle values = new Bundle();
        values.putString("access_token", "token-1");
        // Feeds the success bundle straight to onCacheSuccess, without a network round trip.
        activity.onCacheSuccess(values);
        // getFileStreamPath points into the app's private files directory.
        assertTrue(activity.getFileStreamPath(Util.TOKEN_FILE).exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(),
                Util.PLATFORMID_FOLDER + File.separator + Util.TOKEN_FILE).exists());
        // Reading the stored account back confirms the token file can be used.
        assertNotNull(Util.getAccountInfo(activity));
    }

    @Test
    public void cancelReportsAFailureAndCloses() {
        SampleLoginActivity activity = open();
        activity.findViewById(Res.id(activity, "cancel")).performClick();
        // No looper idle is needed: the failure is reported during the click itself.
        assertEquals(1, fails);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordOpensThePasswordPage() {
        SampleLoginActivity activity = open();
        activity.findViewById(Res.id(activity, "getPW")).performClick();
        // Robolectric records the intent rather than launching the next screen;
        // getNextStartedActivity returns it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The password page address travels in the url extra and is compared exactly.
        assertEquals("https://wappass.baidu.com/passport/getpass?adapter=apps", next.getStringExtra("url"));
    }

    @Test
    public void withoutSimCardSmsLoginTakesTheTypedAccount() {
        // No permissions or telephony state are set up here, unlike the registration test, so the
        // click should take the number typed into the account field.
        SampleLoginActivity activity = open();
        ((EditText) activity.findViewById(Res.id(activity, "account"))).setText("13800000000");
        activity.findViewById(Res.id(activity, "phoneRegister")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicLoginActivity.class.getName(), next.getComponent().getClassName());
        // The type extra carries the resource name itself, not its resolved text.
        assertEquals("sapi_phone_re1", next.getStringExtra("type"));
        assertEquals("13800000000", next.getStringExtra("account"));
    }

    @Test
    public void oneKeyRegistrationTextsTheServiceAndShowsItsFailure() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are checked at run time: one to send the text message, one to read the
        // subscriber id.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A subscriber id and a ready SIM state make the device look able to send a text message.
        shadowOf(tm).setSubscriberId("460001234567890");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        SampleLoginActivity activity = open();
        activity.findViewById(Res.id(activity, "phoneRegister")).performClick();
        // The shadow SmsManager only records the last message; nothing is sent.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(BDAccountManager.getInstance().getSapiContext().getFastRegSMSNumber(), sms.getDestinationAddress());
        // Idling after the send check lets the response handling run, which should show the
        // unknown-error toast and restore the button's label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(activity, "sapi_unknown_error"), ShadowToast.getTextOfLatestToast());
        assertEquals(text(activity, "sapi_phone_re1"),
                ((Button) activity.findViewById(Res.id(activity, "phoneRegister"))).getText().toString());
    }

    @Test
    public void exitBroadcastClosesTheScreen() {
        SampleLoginActivity activity = open();
        // A broadcast from the app's own context still reaches a receiver that is not exported.
        activity.sendBroadcast(new Intent("com.baidu.android.pay.EXIT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Other apps cannot send it: the receiver is registered not exported.
        int flags = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction("com.baidu.android.pay.EXIT")) {
                // If several receivers match, the last one found decides.
                flags = receiver.flags;
            }
        }
        // Masking keeps any other registration flags from affecting the check.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);
    }
}

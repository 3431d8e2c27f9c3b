/*
 * Feeds raw JSON responses straight into UserInfoRequest, with no network, to check how the
 * request reads the status envelope. One test sends an error code and checks the parsed fields and
 * the toast. The other sends the session-expired code through executeNotifying and follows the
 * dialog to the login screen.
 */
package com.tortavan.waimai.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tortavan.waimai.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The api layer reads the envelope (status_code, status_message, data): 0/1 hands data to the
 * parser, other codes toast the message, and 40026 asks the user to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoRequestTest {

    @Test
    public void errorCodeSkipsTheBodyAndToastsTheMessage() throws Exception {
        UserInfoRequest request = new UserInfoRequest();
        // The body holds a user_id, yet with an error code it must not be parsed, so getUserInfo
        // stays null.
        request.execute("{\"status_code\":40041,\"status_message\":\"wrong code\",\"data\":{\"user_id\":7}}");
        assertEquals(40041, request.getStatusCode());
        assertEquals("wrong code", request.getStatusMessage());
        assertNull(request.getUserInfo());
        // The toast shows the server's status_message text as it was received.
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionExpiredAsksToLogInAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity given here is the one that later starts the login intent, as the final
        // assertion reads from its shadow.
        UserInfoRequest request = new UserInfoRequest(activity);
        request.executeNotifying("{\"status_code\":40026,\"status_message\":\"expired\"}", false);
        // Idling the main looper runs any posted work before the dialog is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Confirming the dialog starts the login screen by its action.
        dialog.findViewById(R.id.positive_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tortavan.waimai.app.UserLogin", next.getAction());
    }
}

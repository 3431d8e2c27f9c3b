/*
 * Applies countdown messages from the registration screen's CountdownThread to the send-code
 * button: each tick shows the remaining count and keeps the button locked, and the done message
 * restores the plain label and unlocks the button. It reads the activity's package-visible
 * sendCodeButton directly.
 */
package com.tortavan.waimai.app.activity.user;

import android.os.Handler;
import android.os.Message;

import com.tortavan.waimai.app.R;

final class UserRegisterCountdownHandler extends Handler {

    private static final int MSG_COUNTDOWN_TICK = 100;
    private static final int MSG_COUNTDOWN_DONE = 200;

    private UserRegisterActivity activity;

    UserRegisterCountdownHandler(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages queued before the screen closed are dropped rather than allowed to touch the
        // views of a finishing activity.
        if (activity.sendCodeButton == null
                || activity.activity == null
                || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_COUNTDOWN_TICK:
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setEnabled(false);
                // arg1 carries the count; for example, with arg1 = 45 the button shows the send
                // label followed by （45） in full-width brackets.
                activity.sendCodeButton.setText(activity.getString(R.string.app_user_send_sms)
                        + "（" + msg.arg1 + "）");
                break;
            case MSG_COUNTDOWN_DONE:
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setText(activity.getString(R.string.app_user_send_sms));
                break;
            default:
                break;
        }
    }

}

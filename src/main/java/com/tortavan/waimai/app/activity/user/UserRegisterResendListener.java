package com.tortavan.waimai.app.activity.user;

import android.content.DialogInterface;

/**
 * Confirms the voice-code dialog on the registration screen by sending the voice request for the
 * number stored in the activity's mobile field; it does not check which button was pressed.
 */
final class UserRegisterResendListener implements DialogInterface.OnClickListener {

    private UserRegisterActivity activity;

    UserRegisterResendListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserRegisterActivity.requestVoiceCode(activity);
    }
}

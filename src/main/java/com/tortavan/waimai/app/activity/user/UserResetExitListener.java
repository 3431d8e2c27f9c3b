/*
 * Closes the password screen after its failure alert, reporting RESULT_OK with no intent, so
 * UserRegisterActivity receives null data and passes on only its own mobile.
 */
package com.tortavan.waimai.app.activity.user;

import android.app.Activity;
import android.content.DialogInterface;

final class UserResetExitListener implements DialogInterface.OnClickListener {

    private UserResetPasswordActivity activity;

    UserResetExitListener(UserResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

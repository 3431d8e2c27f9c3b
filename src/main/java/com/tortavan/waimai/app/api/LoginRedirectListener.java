/*
 * Dialog click handler attached by BaseRequest to its re-login prompt. It ignores which button was
 * pressed and always launches UserLoginActivity from the activity held by the request.
 */
package com.tortavan.waimai.app.api;

import android.content.DialogInterface;

import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.base.BaseActivity;

final class LoginRedirectListener implements DialogInterface.OnClickListener {

    private BaseRequest request;

    LoginRedirectListener(BaseRequest request){
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity.launch(request.activity, UserLoginActivity.class);
    }
}

/*
 * Sets a new password in one of two modes, chosen by whether the launching bundle carries a
 * UserInfoVO under "data". Without it, the password is set for the mobile number together with its
 * verification code and reset type, and the user returned by the server becomes the app's user.
 * With it, as after registration, the password is updated by user id, the passed-in user is
 * stored, and every key is blocked. Either success returns the mobile and password to the caller
 * with RESULT_OK.
 */
package com.tortavan.waimai.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.api.UserInfoRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.UserInfoVO;

import java.util.List;

/**
 * 新设密码
 */
public class UserResetPasswordActivity extends BaseActivity {

    private static final int REQUEST_SET_PASSWORD = 1001;
    private static final int REQUEST_EDIT_PASSWORD = 1002;

    private EditText passwordInput;

    private EditText confirmInput;

    private Button submitButton;

    /**
     * Trimmed copies of the inputs from the last submit; password is returned to the caller on
     * success.
     */
    private String password;
    private String confirmPassword;
    private String mobile;
    private String verifyCode;

    private UserInfoVO newUser;
    /**
     * Taken from the "type" extra and used only in the SetPassword request.
     */
    private String resetType;

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_user_reset_password);
    }

    @Override
    public final void initData() {
        // With no extras, every field stays null and the screen runs in set-password mode.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            resetType = params.getString("type");
            mobile = params.getString("mobile");
            verifyCode = params.getString("verifyCode");
            newUser = (UserInfoVO) params.getSerializable("data");
        }
    }

    @Override
    public final void initViews() {
        passwordInput = (EditText) findViewById(R.id.input_new_password);
        confirmInput = (EditText) findViewById(R.id.input_confirm_password);
        submitButton = (Button) findViewById(R.id.btn_done);
    }

    @Override
    public final void initListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void setupContent() {
        setTitleRes(R.string.title_reset_password);
        // In registration mode the second hint is hidden with INVISIBLE, so it keeps its space and
        // the layout does not shift.
        if (newUser != null) {
            findViewById(R.id.hint_2).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_done:
                password = passwordInput.getText().toString().trim();
                confirmPassword = confirmInput.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty password, empty
                // confirmation, mismatch, then the AppLogger.isPassword rule. For example,
                // "abc123" and "abc124" show the not-same message. A password that fails
                // isPassword reuses the empty-password message.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(activity, getString(R.string.app_user_empty_password));
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.show(activity, getString(R.string.app_user_empty_password));
                } else if (!password.equals(confirmPassword)) {
                    ToastUtil.show(activity, getString(R.string.app_user_not_same_password));
                } else if (!AppLogger.isPassword(password)) {
                    ToastUtil.show(activity, getString(R.string.app_user_empty_password));
                } else {
                    if (newUser == null) {
                        // Without a user, SetPassword identifies the account by the mobile, the
                        // verification code and the type.
                        List<StringPair> pairs = createEmptyList();
                        pairs.add(new StringPair("password", password));
                        pairs.add(new StringPair("mobile", mobile));
                        pairs.add(new StringPair("verify_code", verifyCode));
                        pairs.add(new StringPair("type", resetType));
                        sendRequest("GET", "https://api.example//Account/SetPassword", pairs, true, "",
                                REQUEST_SET_PASSWORD);
                    } else {
                        List<StringPair> pairs = createEmptyList();
                        // In registration mode the account is identified by user id, while the
                        // code from registration is still sent.
                        pairs.add(new StringPair("user_id", String.valueOf(newUser.getUser_id())));
                        pairs.add(new StringPair("password", password));
                        pairs.add(new StringPair("verify_code", verifyCode));
                        sendRequest("GET", "https://api.example//Account/UpdatePwd", pairs, true, "",
                                REQUEST_EDIT_PASSWORD);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResponse(String result, int requestType) {
        super.onResponse(result, requestType);
        switch (requestType) {
            case REQUEST_SET_PASSWORD:
                try {
                    UserInfoRequest request = new UserInfoRequest(activity);
                    request.execute(result);
                    // Only status 1 stores the user and closes the screen; other statuses and
                    // exceptions keep it open.
                    if (request.getStatusCode() == 1) {
                        UserInfoVO userInfo = request.getUserInfo();
                        ((MyApp) getApplication()).setUserInfo(userInfo);
                        // The server's user has just been stored on MyApp; the mobile and password
                        // go back so that callers such as UserRegisterActivity can pass them on.
                        Intent intent = new Intent();
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("password", password);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
            case REQUEST_EDIT_PASSWORD:
                try {
                    SuccessRequest request = new SuccessRequest(activity);
                    request.execute(result);
                    // The UpdatePwd reply is parsed only for its status, so on success the user
                    // passed in from registration is stored.
                    if (request.getStatusCode() == 1) {
                        if (newUser != null) {
                            ((MyApp) getApplication()).setUserInfo(newUser);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("password", password);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // On failure the alert shows the server's message, and when its button
                        // calls UserResetExitListener the screen still finishes with RESULT_OK and
                        // no extras.
                        ToastUtil.showAlert(activity, new UserResetExitListener(this),
                                request.getStatusMessage());
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In registration mode every key event, including back, is consumed without calling super,
        // so the screen can be left only through a successful update or the failure alert.
        if (newUser == null) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        postDelayedAction(passwordInput);
    }

}

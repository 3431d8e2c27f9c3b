/*
 * Runs the first registration step: the user enters a mobile number, asks for a verification code
 * by text or, after a confirmation dialog, by voice, and then submits the code. A send-code click
 * disables the button, and a successful reply starts a CountdownThread that reports through
 * UserRegisterCountdownHandler, which relabels the button and later re-enables it. A successful
 * register reply opens UserResetPasswordActivity with the returned user, the mobile and the code;
 * when that screen returns RESULT_OK, this one passes the mobile and password on to its own caller
 * and finishes.
 */
package com.tortavan.waimai.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.api.UserInfoRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.countdown.CountdownThread;
import com.tortavan.waimai.app.vo.UserInfoVO;

import java.util.List;

/**
 * 用户注册第一步
 */
public class UserRegisterActivity extends BaseActivity {

    /**
     * An activity request code used only for UserResetPasswordActivity; the other three constants
     * tag network replies in onResponse.
     */
    private static final int REQUEST_CODE = 101;

    private static final int REQUEST_SEND_SMS = 1001;
    private static final int REQUEST_REGISTER = 1002;
    private static final int REQUEST_RESEND_SMS = 1003;

    private EditText mobileInput;

    private EditText codeInput;

    Button sendCodeButton;

    private Button submitButton;

    private TextView voiceCodeButton;

    private TextView hintText;

    /**
     * Package-visible and set from the input on each click, so requestVoiceCode sends the number
     * that was validated when the voice button was pressed, even if the text changes while the
     * dialog is open.
     */
    String mobile;

    private String verifyCode;

    /**
     * At most one countdown runs at a time: starting a new one stops the previous one first, and
     * onDestroy stops the last one.
     */
    private CountdownThread countdownThread;

    /**
     * The handler is created with the activity on the main thread, so countdown messages from the
     * background thread are handled where views may be touched.
     */
    private Handler countdownHandler = new UserRegisterCountdownHandler(this);

    /**
     * Requests the verification code for the entered mobile number as a voice message.
     */
    static void requestVoiceCode(UserRegisterActivity activity) {
        List<StringPair> pairs = createEmptyList();
        pairs.add(new StringPair("type", "2"));
        pairs.add(new StringPair("mobile", activity.mobile));
        // The voice request repeats the text-code parameters and adds the voice flag; its reply is
        // only parsed under REQUEST_RESEND_SMS and starts no countdown.
        pairs.add(new StringPair("isvoicesms", "true"));
        pairs.add(new StringPair("isverify", "2"));
        activity.sendRequest("GET", "http://api.example//Sms/SendAuthCodeType", pairs, false, "",
                REQUEST_RESEND_SMS);
    }

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_user_register);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        mobileInput = (EditText) findViewById(R.id.input_1);
        codeInput = (EditText) findViewById(R.id.input_2);
        sendCodeButton = (Button) findViewById(R.id.btn_send);
        submitButton = (Button) findViewById(R.id.btn_next);
        voiceCodeButton = (TextView) findViewById(R.id.txt_voice);
        hintText = (TextView) findViewById(R.id.txt_hint);
    }

    @Override
    public final void initListeners() {
        voiceCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void setupContent() {
        setTitleRes(R.string.title_register);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    // Fallback for when the reset screen returns no data: the caller still gets
                    // the mobile entered here, but no password.
                    intent.putExtra("mobile", mobile);
                    if (data != null) {
                        // When data is present, its mobile replaces the one set above.
                        intent.putExtra("mobile", data.getStringExtra("mobile"));
                        intent.putExtra("password", data.getStringExtra("password"));
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send:
                // The input is trimmed, so spaces typed around the number do not make isMobile
                // fail.
                mobile = mobileInput.getText().toString().trim();
                if (AppLogger.isMobile(mobile)) {
                    // The button is disabled before sending so that repeated taps cannot fire a
                    // second request; onResponse re-enables it on failure.
                    sendCodeButton.setClickable(false);
                    List<StringPair> pairs = createEmptyList();
                    pairs.add(new StringPair("type", "2"));
                    pairs.add(new StringPair("mobile", mobile));
                    pairs.add(new StringPair("isverify", "2"));
                    sendRequest("GET", "http://api.example//Sms/SendAuthCodeType", pairs, true, "",
                            REQUEST_SEND_SMS);
                    // The voice option appears only after a text code has been requested, and the
                    // hint is removed at the same time.
                    voiceCodeButton.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                } else {
                    // An invalid number leaves the button clickable and shows the mobile error.
                    sendCodeButton.setClickable(true);
                    ToastUtil.show(activity, getString(R.string.error_mobile));
                }
                break;
            case R.id.txt_voice:
                mobile = mobileInput.getText().toString().trim();
                if (AppLogger.isMobile(mobile)) {
                    // The voice code is requested only after the user confirms the dialog;
                    // UserRegisterResendListener then calls requestVoiceCode.
                    ToastUtil.showConfirm(activity, new UserRegisterResendListener(this),
                            getString(R.string.app_user_confirm_voice_code));
                } else {
                    ToastUtil.show(activity, getString(R.string.error_mobile));
                }
                break;
            case R.id.btn_next:
                mobile = mobileInput.getText().toString().trim();
                if (AppLogger.isMobile(mobile)) {
                    String code = codeInput.getText().toString().trim();
                    // Here the code is only checked for being non-empty; whether it is correct is
                    // left to the register request.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(activity, getString(R.string.app_user_empty_code));
                    } else {
                        // The code is kept so it can be passed on to UserResetPasswordActivity
                        // when registration succeeds.
                        verifyCode = code;
                        List<StringPair> pairs = createEmptyList();
                        pairs.add(new StringPair("type", "2"));
                        pairs.add(new StringPair("mobile", mobile));
                        pairs.add(new StringPair("verify_code", verifyCode));
                        sendRequest("GET", "https://api.example//Account/Register", pairs, true, "",
                                REQUEST_REGISTER);
                    }
                } else {
                    ToastUtil.show(activity, getString(R.string.error_mobile));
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
            case REQUEST_SEND_SMS:
                try {
                    SuccessRequest request = new SuccessRequest(activity);
                    request.execute(result);
                    if (request.getStatusCode() == 1) {
                        // On success, focus moves to the code field and the send button stays
                        // locked while the countdown runs.
                        codeInput.requestFocus();
                        sendCodeButton.setClickable(false);
                        // Any earlier countdown is stopped so that two threads never post ticks to
                        // the same handler.
                        if (countdownThread != null) {
                            countdownThread.stopCountdown();
                            countdownThread = null;
                        }
                        countdownThread = new CountdownThread(countdownHandler, System.currentTimeMillis());
                        countdownThread.start();
                    } else {
                        // A failed status and a parse exception both re-enable the button so the
                        // user can try again.
                        sendCodeButton.setClickable(true);
                    }
                } catch (Exception e) {
                    sendCodeButton.setClickable(true);
                }
                break;
            case REQUEST_REGISTER:
                try {
                    UserInfoRequest request = new UserInfoRequest();
                    request.execute(result);
                    // The flow moves on only when the status is 1 and the user info is not null;
                    // otherwise the user stays on this step.
                    if (request.getStatusCode() == 1) {
                        UserInfoVO userInfo = request.getUserInfo();
                        if (userInfo != null) {
                            Bundle params = new Bundle();
                            params.putSerializable("data", userInfo);
                            params.putString("mobile", mobile);
                            params.putString("verifyCode", verifyCode);
                            // The reset screen treats a "data" extra as new-account mode and
                            // updates the password by user id.
                            BaseActivity.startActivityForResult(activity, UserResetPasswordActivity.class,
                                    REQUEST_CODE, params);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case REQUEST_RESEND_SMS:
                try {
                    SuccessRequest request = new SuccessRequest(activity);
                    // The voice-code reply is parsed, but its status is not acted on here.
                    request.execute(result);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity is torn down; the handler's isFinishing
        // check covers messages already queued.
        if (countdownThread != null) {
            countdownThread.stopCountdown();
            countdownThread = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        postDelayedAction(mobileInput);
    }

}

/*
 * Runs the phone-change form. Sending a text code (tag 1001) disables the send button. A reply
 * with status 1 starts a CountdownThread that reports to PhoneCountdownHandler; a failure or parse
 * error re-enables the button. The voice-code link asks for confirmation through
 * PhoneDialogClickListener, which leads to requestVoiceCode (tag 1003). Submit sends the code with
 * the new number (tag 1002) and closes the screen on status 1. onDestroy stops any running
 * countdown.
 */
package com.tortavan.waimai.app.activity.setting;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.countdown.CountdownThread;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.List;

public class SettingUserInfoPhoneEditActivity extends BaseActivity {
	private EditText phoneEdit;
	private EditText codeEdit;
	/**
	 * sendCodeButton and phone are package-visible so same-package helpers built with this
	 * activity can use them.
	 */
	Button sendCodeButton;
	private TextView voiceCodeText;
	private Button submitButton;

	String phone;
	private String verifyCode;

	private CountdownThread countdownTimer;
	private Handler countdownHandler = new PhoneCountdownHandler(this);

	// requests the verification code as a voice message
	static void requestVoiceCode(SettingUserInfoPhoneEditActivity activity) {
		List<StringPair> params = createEmptyList();
		params.add(new StringPair("type", "4"));
		params.add(new StringPair("mobile", activity.phone));
		params.add(new StringPair("isvoicesms", "true"));
		activity.sendRequest("GET", "http://api.takeout.example//Sms/SendAuthCodeType", params, false,
				"", 1003);
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_3_2_2);
	}

	@Override
	public final void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		sendCodeButton = (Button) findViewById(R.id.button_send_code);
		voiceCodeText = (TextView) findViewById(R.id.text_get_voice_code);
		submitButton = (Button) findViewById(R.id.button_submit);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		voiceCodeText.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.title_user_phone_edit);
	}

	@Override
	public void onClick(View view) {
        super.onClick(view);
		switch (view.getId()) {
		case R.id.button_send_code:
			phone = phoneEdit.getText().toString().trim();
			if (AppLogger.isValidMobile(phone)) {
				// The button is disabled before sending so repeated taps don't send again. The
				// failure paths in onResponse re-enable it.
				sendCodeButton.setClickable(false);
				List<StringPair> params = createEmptyList();
				params.add(new StringPair("type", "4"));
				params.add(new StringPair("mobile", phone));
				sendRequest("GET", "http://api.takeout.example//Sms/SendAuthCodeType", params, true,
						"", 1001);
				// The voice-code option appears only after a text code has been requested for a
				// valid number.
				voiceCodeText.setVisibility(View.VISIBLE);
			} else {
				ToastUtil.show(activity, getString(R.string.tip_phone_error));
			}
			break;
		case R.id.text_get_voice_code:
			phone = phoneEdit.getText().toString().trim();
			if (AppLogger.isValidMobile(phone)) {
				ToastUtil.showConfirmDialog(activity,
						new PhoneDialogClickListener(this),
						getString(R.string.button_voice_code));
			} else {
				ToastUtil.show(activity, getString(R.string.tip_phone_error));
			}
			break;
		case R.id.button_submit:
			// The number is read again on each action, so the submitted number can differ from the
			// one the code was sent to.
			phone = phoneEdit.getText().toString().trim();
			if (AppLogger.isValidMobile(phone)) {
				String code = codeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtil.show(activity, getString(R.string.tip_empty_code));
				} else {
					verifyCode = code;
					// With no user info, nothing is sent and no message is shown.
					if (userInfo != null) {
						List<StringPair> params = createEmptyList();
						params.add(new StringPair("user_id", String
								.valueOf(userInfo.getUser_id())));
						params.add(new StringPair("verify_code", verifyCode));
						params.add(new StringPair("mobile", phone));
						params.add(new StringPair("type", "4"));
						sendRequest("GET", "http://api.takeout.example//Account/UpdateUserPhone", params, true,
								"", 1002);
					}
				}
			} else {
				ToastUtil.show(activity, getString(R.string.tip_phone_error));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResponse(String string, int requestType) {
        super.onResponse(string, requestType);
		switch (requestType) {
		case 1001:
			try {
				SuccessRequest request = new SuccessRequest(activity);
                request.executeNotifying(string, false);
				if (request.getStatusCode() == 1) {
					codeEdit.requestFocus();
					sendCodeButton.setClickable(false);
					// An earlier countdown is stopped first, so two threads never drive
					// countdownHandler at once.
					if (countdownTimer != null) {
						countdownTimer.stopCountdown();
						countdownTimer = null;
					}
					// The thread gets the current time as its starting point.
					countdownTimer = new CountdownThread(countdownHandler,
							System.currentTimeMillis());
					countdownTimer.start();
				} else {
					sendCodeButton.setClickable(true);
					ToastUtil.show(activity, request.getStatusMessage());
				}
			} catch (Exception e) {
				sendCodeButton.setClickable(true);
			}
			break;
		case 1002:
			try {
				SuccessRequest request = new SuccessRequest();
				request.executeNotifying(string, false);
				if (request.getStatusCode() == 1) {
					showToast(request.getStatusMessage());
					finish();
				} else {
					ToastUtil.show(activity, request.getStatusMessage());
				}
			} catch (Exception e) {
			}
			break;
		// The voice-code reply is parsed, but this screen makes no change for it.
		case 1003:
			try {
				SuccessRequest request = new SuccessRequest(activity);
				request.execute(string);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the thread here keeps it from driving countdownHandler after the screen is
		// gone.
		if (countdownTimer != null) {
			countdownTimer.stopCountdown();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		postDelayedAction(phoneEdit);
	}
}

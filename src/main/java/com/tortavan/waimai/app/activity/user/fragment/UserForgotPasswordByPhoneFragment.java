/*
 * Forgot-password screen for phone numbers, run as three requests that onResponse tells apart by
 * request type: 1001 sends an SMS code, 1002 checks the entered code, and 1003 asks for the code
 * by voice call. A successful 1001 starts a CountdownThread that is given a PhoneCountdownHandler,
 * which relabels sendCodeButton. A successful 1002 opens UserResetPasswordActivity with the phone
 * and the code. Each click reads the phone again from the input and keeps it in a field, so later
 * steps use the number from the latest click.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.UserResetPasswordActivity;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseFragment;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.countdown.CountdownThread;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.List;

public class UserForgotPasswordByPhoneFragment extends BaseFragment {

	private EditText phoneInput;
	private Button verifyButton;
	private EditText codeInput;
	/**
	 * Package-private so PhoneCountdownHandler can relabel it.
	 */
	Button sendCodeButton;
	private TextView tipView;
	/**
	 * The last phone number that passed validation on a click; sendVoiceCode sends this value, so
	 * it is the number checked before the confirm dialog opened.
	 */
	String phone;
	private CountdownThread countDownTimer;

	private Handler countDownHandler = new PhoneCountdownHandler(this);
	/**
	 * The code sent with the verify request, kept so that a successful reply can pass it on to the
	 * reset screen.
	 */
	private String verifyCode;

	// requests the verification code as a voice call
	void sendVoiceCode() {
		// Uses the same parameters as the SMS request plus isvoicesms; the reply comes back as
		// request type 1003.
		List<StringPair> map = defaultParams();
		map.add(new StringPair("type", "3"));
		map.add(new StringPair("mobile", phone));
		map.add(new StringPair("isvoicesms", "true"));
		map.add(new StringPair("isverify", "1"));
		sendRequest("GET",
				"http://api.takeout.example//Sms/SendAuthCodeType", map, false, "",
				1003);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(
				R.layout.user_forgot_password_phone_fragment, container, false);
	}

	@Override
	public final void initLayout() {

	}

	@Override
	public final void onResponse(String response, int requestType) {
		super.onResponse(response, requestType);
		switch (requestType) {
		case 1001: // 短信验证
			try {
				SuccessRequest req = new SuccessRequest(getActivity());
				req.execute(response);
				// On status 1, focus moves to the code input and the button stays unclickable
				// while the countdown runs; any other status frees the button so the user can try
				// again.
				if (req.getStatusCode() == 1) {
					codeInput.requestFocus();
					sendCodeButton.setClickable(false);
					if (countDownTimer != null) {
						countDownTimer.stopCountdown();
						countDownTimer = null;
					}
					countDownTimer = new CountdownThread(countDownHandler,
							System.currentTimeMillis());
					countDownTimer.start();
				} else {
					sendCodeButton.setClickable(true);
				}
			} catch (Exception e) {
				// a malformed response lets the code be asked for again
				sendCodeButton.setClickable(true);
			}
			break;
		case 1002:
			try {
				SuccessRequest req = new SuccessRequest(getActivity());
				req.execute(response);
				if (req.getStatusCode() == 1) {
					// The reset screen gets type 3, the phone and the verified code, and is
					// started with request code 101.
					Bundle data = new Bundle();
					data.putString("type", "3");
					data.putString("mobile", phone);
					data.putString("verifyCode", verifyCode);
					BaseActivity.startActivityForResult(getActivity(),
							UserResetPasswordActivity.class, 101, data); // 进入重置密码界面
				}
			} catch (Exception e) {
				// malformed responses are ignored
			}
			break;
		case 1003:
			try {
				// The voice reply is only parsed, and its status causes no change on this screen.
				SuccessRequest req = new SuccessRequest(getActivity());
				req.execute(response);

			} catch (Exception e) {
				// malformed responses are ignored
			}
			break;
		}
	}

	@Override
	public final void initData() {
		phoneInput = (EditText) rootView.findViewById(R.id.phone);
		codeInput = (EditText) rootView.findViewById(R.id.phone_input_code);
		sendCodeButton = (Button) rootView.findViewById(R.id.send_code_btn);
		tipView = (TextView) rootView
				.findViewById(R.id.phone_tips_arrow);
		verifyButton = (Button) rootView.findViewById(R.id.user_phone_code_btn);
	}

	@Override
	public final void initViews() {
		tipView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	@Override
	public final void initListeners() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phone_tips_arrow: // 手机收不到验证码？
			phone = phoneInput.getText().toString().trim();
			if (AppLogger.isValidPhone(phone)) {
				// ResendCodeListener calls sendVoiceCode once the dialog is confirmed, so phone
				// must be set just above.
				ToastUtil.showConfirmDialog(getActivity(), new ResendCodeListener(this),
						getString(R.string.voice_send_tip));
			} else {
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_phone_tip));
			}
			break;
		case R.id.send_code_btn: // 发送短信验证码
			phone = phoneInput.getText().toString().trim();
			if (AppLogger.isValidPhone(phone)) {
				// The button is made unclickable before the request so the code cannot be asked
				// for twice; the 1001 reply then either starts the countdown or makes the button
				// clickable again.
				sendCodeButton.setClickable(false);
				List<StringPair> map = defaultParams();
				map.add(new StringPair("type", "3"));
				map.add(new StringPair("mobile", phone));
				map.add(new StringPair("isverify", "1"));
				sendRequest("GET",
						"http://api.takeout.example//Sms/SendAuthCodeType", map, true, "",
						1001);

				// The hint for getting a voice call appears as soon as an SMS has been asked for,
				// whatever the reply.
				tipView.setVisibility(View.VISIBLE);
			} else {
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_phone_tip));
			}
			break;
		case R.id.user_phone_code_btn: // 验证码确定按钮
			phone = phoneInput.getText().toString().trim();
			if (AppLogger.isValidPhone(phone)) {
				String code = codeInput.getText().toString().trim();
				// An empty code stops here with a toast, and no request is sent.
				if (TextUtils.isEmpty(code)) {
					ToastUtil.showToast(getActivity(),
							getString(R.string.user_register_verify_code));
					return;
				}
				verifyCode = code;

				List<StringPair> map = defaultParams();
				map.add(new StringPair("type", "3"));
				map.add(new StringPair("mobile", phone));
				map.add(new StringPair("verify_code", verifyCode));
				sendRequest("GET",
						"https://api.takeout.example//Sms/VerifyAuthCode", map, true, "",
						1002);
			} else {
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_phone_tip));
			}

			break;
		}
	}

	@Override
	public void onDestroyView() {
		// The countdown is stopped and dropped before super.onDestroyView runs.
		if (countDownTimer != null) {
			countDownTimer.stopCountdown();
			countDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		postDelayedAction(phoneInput);
	}

}

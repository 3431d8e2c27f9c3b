/*
 * Login screen that signs in either by phone number and SMS code or through QQ, Weibo and WeChat.
 * A code request (type 1001) starts a CountdownThread that is given a CountdownHandler once the
 * server accepts it. Both the login button and onAuthorized send a login request of type 1002, so
 * one branch of onResponse handles phone and third-party logins alike. A new user is sent to
 * UserResetPasswordActivity; an existing user is stored in MyApp, and then the host either
 * continues with requestOrderConfirm or finishes with RESULT_OK. Voice codes go out as request
 * 1003.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.activity.user.UserResetPasswordActivity;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.api.UserInfoRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseFragment;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.qq.QqLoginManager;
import com.tortavan.waimai.app.countdown.CountdownThread;
import com.tortavan.waimai.app.ui.LoginCallback;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.OAuthInfoVO;
import com.tortavan.waimai.app.vo.UserInfoVO;
import com.tortavan.waimai.app.weibo.WeiboLoginManager;
import com.tortavan.waimai.app.wxapi.WeixinUtil;

import java.util.List;

public class UserLoginByPhoneFragment extends BaseFragment implements
		LoginCallback {

	private EditText phoneInput;
	private EditText codeInput;
	private Button loginButton;
	private Button weiboLoginButton;
	private Button qqLoginButton;
	private Button weChatLoginButton;
	/**
	 * Package-private, like phone, so other classes in this package can reach them.
	 */
	Button sendCodeButton;
	private TextView tipView;
	private CountdownThread countDownTimer;

	/**
	 * The last phone number that passed validation on a click; sendVoiceCode and the new-user
	 * bundle read it.
	 */
	String phone;
	/**
	 * The code sent with the last phone login, passed on to the reset screen for a new user.
	 */
	private String verifyCode;

	private Handler countDownHandler = new CountdownHandler(this);

	// requests the verification code as a voice call
	void sendVoiceCode() {
		// Type 1 matches this screen's SMS request; unlike the forgot-password screen, no isverify
		// parameter is sent.
		List<StringPair> map = defaultParams();
		map.add(new StringPair("type", "1"));
		map.add(new StringPair("mobile", phone));
		map.add(new StringPair("isvoicesms", "true"));
		sendRequest("GET",
				"http://api.takeout.example//Sms/SendAuthCodeType", map, false, "",
				1003);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.user_login_phone_fragment, container,
				false);
	}

	@Override
	public final void initLayout() {
	}

	/**
	 * LoginCallback entry for third-party sign-in; this fragment registers itself as the listener
	 * in onClick before each login.
	 */
	@Override
	public final void onAuthorized(OAuthInfoVO info) {
		String media_type = info.getLogin_mediatype();
		String token = info.getToken();
		String openid = info.getOpenid();

		List<StringPair> map = defaultParams();
		map.add(new StringPair("login_type", String.valueOf(3)));
		map.add(new StringPair("login_mediatype", media_type));
		map.add(new StringPair("token", token));
		// Sends login_type 3 with the media type and token; openid is left out only when the media
		// type is "weixin", so any other media type also sends it.
		if (!"weixin".equals(media_type)) {
			map.add(new StringPair("openid", openid));
		}
		sendRequest("GET", "https://api.takeout.example//Account/Login",
				map, true, "", 1002);
	}

	@Override
	public final void onResponse(String response, int requestType) {
		super.onResponse(response, requestType);
		switch (requestType) {
		case 1001: // 短信验证
			try {
				SuccessRequest req = new SuccessRequest(getActivity());
				req.execute(response);
				// Status 1 focuses the code input and starts a fresh countdown, dropping any
				// earlier one; other statuses and parse failures make the button clickable again.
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
				UserInfoRequest req = new UserInfoRequest();
				req.executeNotifying(response, false);

				if (req.getStatusCode() == 1) { // 登录成功

					UserInfoVO userInfo = req.getUserInfo();
					// A success reply with no user info does nothing.
					if (userInfo != null) {

						// 是否是新用户
						boolean isNewUser = userInfo.isIsnewuser();
						// A new user goes to the reset screen with request code 102, the
						// serialized user, the phone and the code. After a third-party login these
						// carry whatever the phone and code fields last held, which may be null.
						if (isNewUser) {
							Bundle data = new Bundle();
							data.putSerializable("data", userInfo);
							data.putString("mobile", phone);
							data.putString("verifyCode", verifyCode);
							BaseActivity.startActivityForResult(getActivity(),
									UserResetPasswordActivity.class, 102, data);

						} else {
							// 全局保存
							((MyApp) getActivity().getApplication())
									.setUserInfo(userInfo);

							if (getActivity() instanceof UserLoginActivity) {
								((UserLoginActivity) getActivity())
										.requestOrderConfirm();
							} else {
								getActivity().setResult(Activity.RESULT_OK); // 登录成功
								getActivity().finish();
							}
						}

					}
				}
				else
				{
					// Failed logins, whether by phone or third-party, show the server's message as
					// a short toast.
					String msg = req.getStatusMessage();
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				// malformed responses are ignored
			}
			break;
		case 1003:
			try {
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
		loginButton = (Button) rootView.findViewById(R.id.user_login_btn);
		weiboLoginButton = (Button) rootView
				.findViewById(R.id.user_login_weibo);
		qqLoginButton = (Button) rootView.findViewById(R.id.user_login_qq);
		weChatLoginButton = (Button) rootView
				.findViewById(R.id.user_login_weixin);
	}

	@Override
	public final void initViews() {
		tipView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		weChatLoginButton.setOnClickListener(this);
	}

	@Override
	public final void initListeners() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results reaching this fragment are passed on to WeiboLoginManager with all
		// three arguments.
		WeiboLoginManager.getInstance(getActivity()).onActivityResult(
				requestCode, resultCode, data);
		QqLoginManager.getInstance(getActivity());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.user_login_qq:
			// Each third-party button first sets this fragment as the listener, so onAuthorized
			// can receive the result, and then starts the sign-in.
			QqLoginManager.getInstance((Activity) context).setListener(this);
			QqLoginManager.getInstance((Activity) context).login(
					getActivity());
			break;
		case R.id.user_login_weibo:
			WeiboLoginManager.getInstance((Activity) context).setListener(this);
			WeiboLoginManager.getInstance((Activity) context).login();
			break;
		case R.id.user_login_weixin: // 微信
			WeixinUtil.getInstance((Activity) context).setOnOauthListener(this);
			WeixinUtil.getInstance((Activity) context).login();
			break;
		case R.id.phone_tips_arrow: // 手机收不到验证码？
			phone = phoneInput.getText().toString().trim();
			if (AppLogger.isValidPhone(phone)) {
				ToastUtil.showConfirmDialog(getActivity(), new LoginDialogClickListener(this),
						getString(R.string.voice_send_tip));
			} else {
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_phone_tip));
			}
			break;
		case R.id.send_code_btn: // 发送短信验证码
			phone = phoneInput.getText().toString().trim();
			if (AppLogger.isValidPhone(phone)) {
				// The button is locked before the request; the 1001 reply either starts the
				// countdown or unlocks it, and the voice-call hint is shown at once.
				sendCodeButton.setClickable(false);
				List<StringPair> map = defaultParams();
				map.add(new StringPair("type", "1"));
				map.add(new StringPair("mobile", phone));
				sendRequest("GET",
						"http://api.takeout.example//Sms/SendAuthCodeType", map, true, "",
						1001);

				tipView.setVisibility(View.VISIBLE);
			} else {
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_phone_tip));
			}
			break;
		case R.id.user_login_btn: // 登录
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
				// login_type 1 sends the phone and the code; the reply is handled under 1002
				// together with the third-party logins.
				map.add(new StringPair("login_type", "1"));
				map.add(new StringPair("mobile", phone));
				map.add(new StringPair("verify_code", verifyCode));
				sendRequest("GET",
						"https://api.takeout.example//Account/Login", map, true, "",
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
	}
}

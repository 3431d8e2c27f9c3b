/*
 * Login screen for account name and password. A login press checks that the trimmed account is not
 * empty and that the password passes AppLogger.isValidPassword, then sends a login request of type
 * 1001. onResponse parses the reply with UserInfoRequest and, on success, stores the user in MyApp
 * and then either hands over to UserLoginActivity.requestOrderConfirm or finishes the host with
 * RESULT_OK. fillAccount lets other code prefill the inputs, and the clear icons empty them.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.UserForgotPasswordActivity;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.activity.user.UserRegisterActivity;
import com.tortavan.waimai.app.api.UserInfoRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseFragment;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.UserInfoVO;

import java.util.List;

public class UserLoginByAccountFragment extends BaseFragment {

	private EditText accountInput;
	private EditText passwordInput;
	private TextView registerView;
	private TextView forgotView;
	private Button loginButton;

	/**
	 * Package-private, unlike the other views, so other classes in this package can reach the
	 * clear icons.
	 */
	ImageView clearAccountIcon;
	ImageView clearPasswordIcon;

	private String account;
	private String password;

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.user_login_account_fragment,
				container, false);
	}

	@Override
	public final void initLayout() {

	}

	@Override
	public final void onResponse(String response, int requestType) {
		switch (requestType) {
		case 1001:
			try {
				UserInfoRequest req = new UserInfoRequest();
				// The reply is parsed with false as the second argument; any parse failure falls
				// into the empty catch and leaves the screen unchanged.
				req.executeNotifying(response, false);

				// Status 1 is the success case; any other status shows the server's status message
				// as a toast.
				if (req.getStatusCode() == 1) {
					// 解析数据
					UserInfoVO model = req.getUserInfo();
					// 全局保存
					((MyApp) getActivity().getApplication())
							.setUserInfo(model);

					// When the host is UserLoginActivity, it continues with requestOrderConfirm
					// and is not closed here.
					if (getActivity() instanceof UserLoginActivity) {
						((UserLoginActivity) getActivity())
								.requestOrderConfirm();
					} else {
						getActivity().setResult(Activity.RESULT_OK); // 登录成功
						getActivity().finish();
					}
				} else {
					ToastUtil.showToast(getActivity(), req.getStatusMessage());
				}

			} catch (Exception e) {
				// malformed responses are ignored
			}
			break;
		}
	}

	/**
	 * Fills the inputs only after initData has found them and only when name is non-empty. The
	 * password is set only when it is non-empty, so a null password keeps what is already typed.
	 * Each cursor is moved to the end of its text, so a name of "abc" leaves the cursor at 3.
	 */
	public final void fillAccount(String name, String password) {
		if (accountInput != null && passwordInput != null
				&& !TextUtils.isEmpty(name)) {
			accountInput.setText(name);
			accountInput.setSelection(accountInput.getText().toString()
					.length());
			if (!TextUtils.isEmpty(password)) {
				passwordInput.setText(password);
				passwordInput.setSelection(passwordInput.getText().toString()
						.length());
			}
		}
	}

	@Override
	public final void initData() {
		accountInput = (EditText) rootView
				.findViewById(R.id.user_login_account);
		passwordInput = (EditText) rootView
				.findViewById(R.id.user_login_password);
		registerView = (TextView) rootView.findViewById(R.id.go_register);
		forgotView = (TextView) rootView
				.findViewById(R.id.user_login_forgot_password);
		loginButton = (Button) rootView.findViewById(R.id.user_login_button);
		clearAccountIcon = (ImageView) rootView
				.findViewById(R.id.clear_account_icon);
		clearPasswordIcon = (ImageView) rootView
				.findViewById(R.id.clear_password_icon);
	}

	@Override
	public final void initViews() {
		registerView.setOnClickListener(this);
		forgotView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		clearAccountIcon.setOnClickListener(this);
		clearPasswordIcon.setOnClickListener(this);
		// Each watcher is given this fragment; the clear icons it can reach are the
		// package-private fields above.
		accountInput.addTextChangedListener(new AccountClearWatcher(this));
		passwordInput.addTextChangedListener(new PasswordClearWatcher(this));
	}

	@Override
	public final void initListeners() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.go_register: // 注册
			// The register and forgot-password screens are started for results with request codes
			// 101 and 103.
			BaseActivity.startActivityForResult(getActivity(),
					UserRegisterActivity.class, 101, null);
			break;
		case R.id.user_login_forgot_password: // 忘记密码
			BaseActivity.startActivityForResult(getActivity(),
					UserForgotPasswordActivity.class, 103, null);
			break;
		case R.id.user_login_button: // 登录
			// Both values are trimmed, so spaces around a password are dropped before it is
			// checked and sent.
			account = accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			// The checks run in order: an empty account is reported first, and the password is
			// checked only when an account is present.
			if (TextUtils.isEmpty(account)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.user_register_account));
			} else if (!AppLogger.isValidPassword(password)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_password_tip));
			} else {
				List<StringPair> map = defaultParams();
				// login_type 2 sets this request apart from the phone login (1) and the
				// third-party login (3) sent by UserLoginByPhoneFragment to the same endpoint.
				map.add(new StringPair("login_type", "2"));
				map.add(new StringPair("account_name", account));
				map.add(new StringPair("account_password", password));
				sendRequest("GET",
						"https://api.takeout.example//Account/Login", map, true, "",
						1001);
			}

			break;
		case R.id.clear_account_icon:
			accountInput.setText("");
			break;
		case R.id.clear_password_icon:
			passwordInput.setText("");
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}

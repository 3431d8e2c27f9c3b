/*
 * Shows the signed-in user's name, mobile number and email, plus a password-change entry, all read
 * from userInfo. Tapping the name, phone or password row opens the matching edit activity.
 * onResume reads the user name again, so a name changed in SettingUserInfoUsernameEditActivity can
 * show on return.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;

public class SettingUserInfoActivity extends BaseActivity {
	private LinearLayout usernameLayout;
	private TextView usernameText;
	private TextView mobileText;
	private LinearLayout emailLayout;
	private TextView emailText;
	private TextView passwordText;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_3);
	}

	@Override
	public final void initViews() {
		usernameLayout = (LinearLayout) findViewById(R.id.layout_username);
		usernameText = (TextView) findViewById(R.id.text_username);
		// The phone row's listener is set here, and no field keeps the row.
		findViewById(R.id.layout_phone).setOnClickListener(this);
		mobileText = (TextView) findViewById(R.id.text_mobile);
		emailLayout = (LinearLayout) findViewById(R.id.layout_email);
		emailText = (TextView) findViewById(R.id.text_email);
		passwordText = (TextView) findViewById(R.id.text_password);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
		usernameLayout.setOnClickListener(this);
		passwordText.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.setting_user_info);
		usernameText.setText(userInfo.getUser_name());
		// A missing mobile number hides only its text and keeps the space (INVISIBLE). A missing
		// email removes the whole row (GONE).
		if (!TextUtils.isEmpty(userInfo.getMobile())) {
			mobileText.setVisibility(View.VISIBLE);
			mobileText.setText(userInfo.getMobile());
		} else {
			mobileText.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(userInfo.getEmail())) {
			emailLayout.setVisibility(View.VISIBLE);
			emailText.setText(userInfo.getEmail());
		} else {
			emailLayout.setVisibility(View.GONE);
		}
		// The password entry is shown only when isIsthirdlogin is false.
		if (userInfo != null && !userInfo.isIsthirdlogin()) {
			passwordText.setVisibility(View.VISIBLE);
		} else {
			passwordText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
        super.onClick(view);
		switch (view.getId()) {
		case R.id.layout_username:
			launch(activity, SettingUserInfoUsernameEditActivity.class);
			break;
		case R.id.layout_phone:
			launch(activity, SettingUserInfoPhoneEditActivity.class);
			break;
		case R.id.text_password:
			launch(activity, SettingUserInfoPasswordEditActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Updates the name only once initViews has bound the field.
		if (usernameText != null) {
			usernameText.setText(userInfo.getUser_name());
		}
	}
}

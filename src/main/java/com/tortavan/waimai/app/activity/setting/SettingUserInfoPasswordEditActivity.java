/*
 * Runs the password-change form. On submit it trims the three fields and checks them in a fixed
 * order, and the first failure shows its toast and stops. Only input that passes every check is
 * sent, along with the user id, as the request tagged 1001. A reply with status 1 shows the server
 * message and closes the screen. onResume hands the old-password field to postDelayedAction.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.List;

public class SettingUserInfoPasswordEditActivity extends BaseActivity {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_3_1_3);
	}

	@Override
	public final void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.edit_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.edit_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.edit_confirm_password);
		submitButton = (Button) findViewById(R.id.button_submit);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.title_password_edit);
	}

	@Override
	public void onClick(View view) {
        super.onClick(view);
		switch (view.getId()) {
		case R.id.button_submit:
			// Leading and trailing spaces are removed before checking and before sending.
			oldPassword = oldPasswordEdit.getText().toString().trim();
			newPassword = newPasswordEdit.getText().toString().trim();
			confirmPassword = confirmPasswordEdit.getText().toString().trim();
			// The order sets which tip appears. For example, empty new and confirm fields report
			// only the missing new password.
			if (!AppLogger.isPasswordFilled(oldPassword)) {
				ToastUtil.show(activity, getString(R.string.tip_empty_password));
			} else if (TextUtils.isEmpty(newPassword)) {
				ToastUtil.show(activity,
						getString(R.string.tip_empty_password_new));
			} else if (TextUtils.isEmpty(confirmPassword)) {
				ToastUtil.show(activity,
						getString(R.string.tip_empty_password_confirm));
			} else if (!newPassword.equals(confirmPassword)) {
				ToastUtil.show(activity,
						getString(R.string.tip_password_not_match));
			} else if (AppLogger.isValidPassword(newPassword)) {
				// With no user info, nothing is sent and no message is shown.
				if (userInfo != null) {
					List<StringPair> params = createEmptyList();
					params.add(new StringPair("user_id", String
							.valueOf(userInfo.getUser_id())));
					params.add(new StringPair("old_password", oldPassword));
					params.add(new StringPair("new_password", newPassword));
					params.add(new StringPair("cfm_password", confirmPassword));
					sendRequest("GET", "https://api.takeout.example//Account/ChangePassword", params, true, "",
							1001);
				}
			} else {
				ToastUtil.show(activity, getString(R.string.tip_password_rule));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResponse(String string, int requestType) {
        super.onResponse(string, requestType);
		if (requestType == 1001) {
			try {
				SuccessRequest request = new SuccessRequest(activity);
				request.execute(string);
				// Statuses other than 1 cause no action here.
				if (request.getStatusCode() == 1) {
					showToast(request.getStatusMessage());
					finish();
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		postDelayedAction(oldPasswordEdit);
	}
}

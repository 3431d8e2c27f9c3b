/*
 * Runs the nickname editor. setupContent fills the field with the current name and puts the cursor
 * at the end. UsernameWatcher receives this activity so it can reach the package-visible clear
 * button. Submit checks the name pattern and sends it as the request tagged 10001. A reply with
 * status 1 writes the name into userInfo and the app's user info, shows the server message and
 * closes the screen.
 */
package com.tortavan.waimai.app.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.ui.ToastUtil;

import java.util.List;
import java.util.regex.Pattern;

public class SettingUserInfoUsernameEditActivity extends BaseActivity {
	private EditText usernameEdit;
	private Button submitButton;
	ImageView clearButton;

	private String username;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_3_1_2);
	}

	@Override
	public final void initViews() {
		usernameEdit = (EditText) findViewById(R.id.edit_username);
		submitButton = (Button) findViewById(R.id.button_submit);
		clearButton = (ImageView) findViewById(R.id.layout_clear);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
		submitButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		usernameEdit.addTextChangedListener(new UsernameWatcher(this));
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.title_username_edit);
		if (userInfo != null) {
			usernameEdit.setText(userInfo.getUser_name());
			// Puts the cursor after the last character.
			usernameEdit.setSelection(usernameEdit.getText().toString()
					.length());
		}
	}

	@Override
	public void onClick(View view) {
        super.onClick(view);
		switch (view.getId()) {
		case R.id.layout_clear:
			usernameEdit.setText("");
			break;
		case R.id.button_submit:
			username = usernameEdit.getText().toString().trim();
			// a letter or Chinese character first, 2 to 12 characters in all
			if (!TextUtils.isEmpty(username)
					&& Pattern.compile("^[a-zA-Z\u4e00-\u9fa5][0-9a-zA-Z\u4e00-\u9fa5]{1,11}$")
							.matcher(username).find()) {
				// With no user info, nothing is sent and no message is shown.
				if (userInfo != null) {
					List<StringPair> params = createEmptyList();
					params.add(new StringPair("user_id", String
							.valueOf(userInfo.getUser_id())));
					params.add(new StringPair("nick_name", username));
					sendRequest("GET", "http://api.takeout.example//Account/UpdateUserNickName", params, true,
							"", 10001);
				}
			} else {
				ToastUtil.show(activity, getString(R.string.tip_username_rule));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResponse(String string, int requestType) {
        super.onResponse(string, requestType);
		if (requestType == 10001) {
			try {
				SuccessRequest request = new SuccessRequest(activity);
				request.execute(string);
				if (request.getStatusCode() == 1) {
					// The name comes from the username field set at submit time, so the stored
					// name is exactly what was sent, even if the text was edited while the request
					// was pending.
					userInfo.setUser_name(username);
					MyApp app = (MyApp) getApplication();
					app.setUserInfo(userInfo);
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
		postDelayedAction(usernameEdit);
	}
}

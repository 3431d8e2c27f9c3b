/*
 * Login screen built from resources found by name. Cancel and the back key both report failure to
 * the registered listener before closing. Switching to password login forwards every incoming
 * extra plus the phone text as typed now, then closes this screen.
 */
package com.baidu.android.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.android.account.AccountListener;
import com.baidu.android.account.LoginProxy;
import com.baidu.android.account.res.Res;

/**
 * The SMS login screen. It is opened with the extras type (sapi_phone_re1), account and password;
 * the account fills the phone field, and "password login" goes back to SampleLoginActivity with
 * the same extras.
 */
public class DynamicLoginActivity extends BaseActivity {

	EditText mPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res.layout(this, "aipay_layout_dynamic_login"));
		// The layout must hold an EditText named account, or this cast fails.
		mPhone = (EditText) findViewById(Res.id(this, "account"));
		String account = getIntent().getStringExtra("account");
		if (account != null) {
			mPhone.setText(account);
		}
		findViewById(Res.id(this, "cancel")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(Res.id(this, "select_login")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DynamicLoginActivity.this, SampleLoginActivity.class);
				// Copying all extras passes type and password through to the password screen
				// unchanged.
				if (getIntent().getExtras() != null) {
					intent.putExtras(getIntent().getExtras());
				}
				// Replaces the incoming account with the current field text, trimmed, so " 138 "
				// becomes "138".
				intent.putExtra("account", mPhone.getText().toString().trim());
				startActivity(intent);
				// Calling finish directly, not onBackPressed, closes this screen without reporting
				// a failure.
				finish();
			}
		});
	}

	/** Leaving without a login tells the listener it failed, as on the password screen. */
	@Override
	public void onBackPressed() {
		AccountListener listener = LoginProxy.getInstance().getAccountListener();
		// With no listener registered, the screen simply closes.
		if (listener != null) {
			listener.onFail();
		}
		finish();
	}
}

/*
 * Forgot-password screen for email. When a send press passes AppLogger.isValidEmail, it shows a
 * note naming that address and starts a CountdownThread that is given an EmailCountdownHandler,
 * which locks and relabels sendButton. Views are looked up in initData and listeners are wired in
 * initViews, so initViews needs initData to have run first. The countdown is stopped when the view
 * is destroyed.
 */
package com.tortavan.waimai.app.activity.user.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseFragment;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.countdown.CountdownThread;
import com.tortavan.waimai.app.ui.ToastUtil;

public class UserForgotPasswordByEmailFragment extends BaseFragment {

	private EditText emailInput;
	private TextView goPhoneView;
	private TextView countdownView;
	/**
	 * Package-private so EmailCountdownHandler can relabel it.
	 */
	Button sendButton;

	private String email;

	private CountdownThread countDownTimer;

	/**
	 * Created with the fragment, so every CountdownThread started here is handed this same
	 * handler.
	 */
	private Handler countDownHandler = new EmailCountdownHandler(this);

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.user_forgot_password_email_fragment,
				container, false);
	}

	@Override
	public final void initLayout() {

	}

	@Override
	public final void initData() {
		emailInput = (EditText) rootView.findViewById(R.id.email);
		goPhoneView = (TextView) rootView
				.findViewById(R.id.user_forgot_email_go_to_phone);
		countdownView = (TextView) rootView
				.findViewById(R.id.user_forgot_email_countdown);
		sendButton = (Button) rootView.findViewById(R.id.email_send_btn);
	}

	@Override
	public final void initViews() {
		goPhoneView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public final void initListeners() {
		// The note stays hidden until a valid address has been sent.
		countdownView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.email_send_btn:
			email = emailInput.getText().toString().trim();
			if (AppLogger.isValidEmail(email)) {
				countdownView.setVisibility(View.VISIBLE);
				countdownView.setText(getString(
						R.string.user_forgot_password_email_countdown, email));
				// A countdown left from an earlier press is stopped and dropped before the new one
				// is created.
				if (countDownTimer != null) {
					countDownTimer.stopCountdown();
					countDownTimer = null;
				}
				countDownTimer = new CountdownThread(countDownHandler,
						System.currentTimeMillis());
				countDownTimer.start();
			} else {
				// An invalid address only shows a toast; the note and the countdown stay as they
				// were.
				ToastUtil.showToast(getActivity(),
						getString(R.string.config_email_tip));
			}
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (countDownTimer != null) {
			countDownTimer.stopCountdown();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		postDelayedAction(emailInput);
	}
}

/*
 * Runs a login screen with account and password fields, a dropdown of accounts used before, an
 * optional image verification code and a one-tap SMS registration path. Login and verify-code
 * requests go to SapiHelper through inner callback objects, which post their results as Handler
 * messages, so handleLoginCallBack and handleVerifyCodeCallBack run on the main thread. A
 * successful login records the account in mHistroyUser and passes the credential to
 * SampleLoginAgent. The agent's outcome comes back through the same handler, reaches the
 * LoginProxy listener and closes the screen. onCreate must call initData before initView, because
 * initView fills the account field from the loaded history.
 */
package com.baidu.android.account.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.account.AccountListener;
import com.baidu.android.account.LoginProxy;
import com.baidu.android.account.agent.SampleLoginAgent;
import com.baidu.android.account.model.HistroyUser;
import com.baidu.android.account.res.Res;
import com.baidu.android.account.util.DisplayUtil;
import com.baidu.android.account.util.FileStore;
import com.baidu.android.account.util.GlobalUtil;
import com.baidu.android.account.util.LogUtil;
import com.baidu.android.account.util.NetworkUtil;
import com.baidu.android.account.util.StatisticsUtil;
import com.baidu.android.account.view.ProgressDialog;
import com.baidu.sapi2.BDAccountManager;
import com.baidu.sapi2.ITokenCallback;
import com.baidu.sapi2.SapiCallBack;
import com.baidu.sapi2.SapiHelper;
import com.baidu.sapi2.Utils;
import com.baidu.sapi2.callback.LoginCallBack;
import com.baidu.sapi2.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SampleLoginActivity extends BaseActivity implements
		TextView.OnEditorActionListener {

	/**
	 * Handler message codes. For login and verify-code results, arg1 is the callback's normal flag
	 * (1 or 0), arg2 is the service result code and obj is the payload.
	 */
	private static final int MSG_LOGIN_CALL_BACK = 241;
	private static final int MSG_VERIFYCODE_CALL_BACK = 242;
	private static final int TIME_OUT = 243;
	/**
	 * The handler is given to SampleLoginAgent in initData, and messages carrying these two codes
	 * are routed to onCacheSuccess or onCacheFailed with msg.getData().
	 */
	public static final int MSG_ACCESS_TOKEN_SUCESS = 244;
	public static final int MSG_ACCESS_TOKEN_FAIL = 245;
	public static final String KEY_SOCIAL_TYPE = "sapi_social_type";
	public static final String KEY_SOCIAL_OSUID = "sapi_social_osuid";
	public static final String KEY_SOCIAL_ACCESSTOKEN = "sapi_social_accesstoken";
	public static final String KEY_SOCIAL_SSO_INFO = "sapi_social_sso_info";

	/** 进度框的对话框 id */
	private static final int DIALOG_PROGRESS = 221;

	/**
	 * Created in initData with the calling pid and this activity's handler; loginSucced hands it
	 * the credential.
	 */
	private SampleLoginAgent mAgent;
	/** 标题栏返回键 */
	private LinearLayout mTitleBack;
	EditText mAccount;
	EditText mPass;
	Button mPhoneregister;
	Button mLogin;
	TextView mGetPW;
	TextView mSelectLogin;
	private EditText mPhoneVerifyCodeTxt = null;
	private ImageView mPhoneVerifyCodeImg = null;
	private RelativeLayout mPhone_verifycode_layout;
	private LinearLayout mGet_verify_code;
	ImageView mPass_del;
	ImageView mAccout_del;
	RelativeLayout mInnerView;
	ImageView mHistroyArrow;
	LinearLayout mListView;
	/**
	 * Bounds SMS registration polling: clickFastReg schedules it to post TIME_OUT after 30000 ms,
	 * and reset() cancels it.
	 */
	private Timer timer;
	/**
	 * True when no SMS registration attempt is pending. clickFastReg clears it, and TIME_OUT or
	 * reset() sets it again; fastReg stops retrying once it is true.
	 */
	boolean timeup = true;
	/**
	 * Cleared when the screen is launched with type "sapi_phone_re1". While false, the register
	 * button opens DynamicLoginActivity instead of trying SMS registration.
	 */
	boolean sapiPhoneRe1 = true;
	View mCancel;
	/**
	 * Rebuilt only while timeup is true, so taps inside the 30 s window reuse the same body for
	 * both the SMS and getFastReg.
	 */
	private String smsString = "";// 快速注册时发送的短信

	/**
	 * Set while a login or verify-code request is running; a new request cancels the old one
	 * first, and onBackPressed cancels instead of leaving.
	 */
	private boolean mIsLogining = false;
	private boolean mIsGettingVerify = false;

	/**
	 * Holds the only callbacks whose results get forwarded; replacing them makes late results of
	 * earlier requests be ignored.
	 */
	MyLoginCallBack mLoginCallBack = null;
	VerifyCodeCallBack mVerifyCodeCallBack = null;

	/**
	 * Code id returned with results 257 or 6; phoneLogin sends it with the typed code, and the
	 * refresh button requests a new image for it.
	 */
	String mPhoneVcodeStr = null;

	List<HistroyUser> mHistroyUser;
	FileStore mFileStore;

	/**
	 * Whether the history dropdown is expanded; every handler that shows or hides mListView also
	 * updates this and the arrow icon.
	 */
	boolean isUp;
    RelativeLayout mLoginBt_area;
	/**
	 * Set by phoneLogin; onCacheFailed uses it to pick the login or the registration error text.
	 */
	private boolean isLogin = false;
	ScrollView mScroView;
	/** 用户选择的以手机或用户名登录 */
	int userSelectedUsernameOrPhone = 3;

	/**
	 * Forwards login results to the handler with arg1 set from isNormal; the only instance in the
	 * code is created with false.
	 */
	class MyLoginCallBack extends LoginCallBack {
		private int mIsNormal = 0;

		public MyLoginCallBack(Activity activity, boolean isNormal) {
			super(activity);
			mIsNormal = isNormal ? 1 : 0;
		}

		@Override
		public void onEvent(int resultCode, Object data) {
			// A callback replaced by a newer phoneLogin call no longer matches, so its late result
			// is dropped and does not touch the UI.
			if (this == mLoginCallBack) {
				handler.sendMessage(handler.obtainMessage(MSG_LOGIN_CALL_BACK,
						mIsNormal, resultCode, data));
			}
		}

	}

	/**
	 * Same forwarding pattern for verification-image results; the handler reads only arg2 and obj
	 * from these messages.
	 */
	class VerifyCodeCallBack implements SapiCallBack {
		private int mIsNormal = 0;

		public VerifyCodeCallBack(boolean isNormal) {
			mIsNormal = isNormal ? 1 : 0;
		}

		@Override
		public void onEvent(int resultCode, Object data) {
			if (this == mVerifyCodeCallBack) {
				handler.sendMessage(handler.obtainMessage(
						MSG_VERIFYCODE_CALL_BACK, mIsNormal, resultCode, data));
			}
		}

	}

	/**
	 * Request code that onActivityResult matches before handling a social login result.
	 */
	private static final int MSG_SOCIAL_EXT_LOGIN = 1000;

	/**
	 * 检查是否已有权限
	 * 
	 * @param permName
	 *            权限名
	 * @return 是否已有权限
	 */
	private boolean checkPermission(String permName) {
		// checkCallingOrSelfPermission passes if either the caller or this app holds the
		// permission.
		return checkCallingOrSelfPermission(permName) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * One-tap SMS registration. It needs a network, builds the SMS body if no attempt is pending,
	 * and continues only if readSIMCard passes. It then sends the SMS, starts the 30 s timer,
	 * shows progress and calls fastReg to ask the server. If the SIM check fails, nothing happens
	 * after the statistic.
	 */
	final void clickFastReg() {
		StatisticsUtil.onEvent(getApplicationContext(),
				StatisticsUtil.EVENT_CLICK_ONEKEY);
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, Res.string(this, "aipay_no_network"),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// A retry inside the window keeps the old body, so the server request matches any SMS
		// already sent.
		if (timeup) {
			smsString = createSMSString();
		}

		boolean smsFlag = readSIMCard();
		if (smsFlag) {
			sendSMS();
			timer = new Timer();
			// When the timer fires it only posts TIME_OUT, so timeup changes on the main thread
			// through the handler.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					handler.sendMessage(handler.obtainMessage(TIME_OUT));
				}

			}, 30000);

			timeup = false;
			GlobalUtil.safeShowDialog(this, DIALOG_PROGRESS);
			fastReg();
		}
	}

	/**
	 * Builds a random UUID, a hyphen, the current millis and a fixed Chinese suffix ("click send
	 * to register directly"), e.g. "<uuid>-<millis>,点击发送直接注册".
	 */
	private String createSMSString() {
		UUID uuid = UUID.randomUUID();
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(uuid).append("-").append(System.currentTimeMillis())
				.append(",点击发送直接注册");
		return strBuffer.toString();
	}

	/**
	 * Created while the activity is constructed, so it runs on the main thread; every result from
	 * background callbacks funnels through here. Code 3 only dismisses the progress dialog.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_OUT:
				timeup = true;
				break;
			case MSG_LOGIN_CALL_BACK:
				handleLoginCallBack(msg.arg1 == 1, msg.arg2,
						msg.obj);
				break;
			case MSG_VERIFYCODE_CALL_BACK:
				handleVerifyCodeCallBack(msg.arg2, msg.obj);
				break;
			case 3:
				GlobalUtil.safeDismissDialog(SampleLoginActivity.this,
						DIALOG_PROGRESS);
				break;
			case MSG_ACCESS_TOKEN_FAIL:
				onCacheFailed(msg.getData());
				break;
			case MSG_ACCESS_TOKEN_SUCESS:
				onCacheSuccess(msg.getData());
				break;
			}
		}

	};

	/**
	 * If the window has expired it cancels the timer, shows a registration error and switches to
	 * SMS-login mode. Otherwise it asks the server with smsString. Result 0 logs in with the
	 * returned credential. Result 2 calls fastReg again, and the retries end once TIME_OUT sets
	 * timeup. Every other result resets, shows its toast, dismisses progress and falls through to
	 * setSmsLogin.
	 */
	final void fastReg() {
		if (timeup) {
			timer.cancel();
			timeup = true;
			Toast.makeText(this,
					Res.string(this, "sapi_FastReg_sms_reg_error"),
					Toast.LENGTH_SHORT).show();
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			setSmsLogin();
		} else {
			SapiHelper.getInstance().getFastReg(new SapiCallBack() {

				@Override
				public void onEvent(int resultCode, Object data) {
					switch (resultCode) {
					case 0:
						LoginResponse response = (LoginResponse) data;
						// Stops the timer before logging in so a pending TIME_OUT cannot flip
						// state afterwards.
						reset();
						StatisticsUtil
								.onEvent(getApplicationContext(),
										StatisticsUtil.EVENT_ONEKEY_SUCCESS);
						loginSucced(response.mBduss);
						return;

					// Repeats the request right away; it ends either with another result or when
					// timeup makes the next call take the error branch.
					case 2:
						fastReg();
						return;

					case 1:
						StatisticsUtil.onEvent(getApplicationContext(),
								StatisticsUtil.EVENT_ONEKEY_FAIL, "1");
						reset();
						Toast.makeText(
								SampleLoginActivity.this,
								Res.string(SampleLoginActivity.this,
										"sapi_FastReg_sms_format_error"),
								Toast.LENGTH_SHORT).show();
						GlobalUtil.safeDismissDialog(
								SampleLoginActivity.this,
								DIALOG_PROGRESS);
						break;
					case 5:
						StatisticsUtil.onEvent(getApplicationContext(),
								StatisticsUtil.EVENT_ONEKEY_FAIL, "5");
						reset();
						Toast.makeText(
								SampleLoginActivity.this,
								Res.string(SampleLoginActivity.this,
										"sapi_FastReg_sms_mobile_exist_error"),
								Toast.LENGTH_SHORT).show();
						GlobalUtil.safeDismissDialog(
								SampleLoginActivity.this,
								DIALOG_PROGRESS);
						break;
					case 16:
						StatisticsUtil.onEvent(getApplicationContext(),
								StatisticsUtil.EVENT_ONEKEY_FAIL, "16");
						reset();
						Toast.makeText(
								SampleLoginActivity.this,
								Res.string(SampleLoginActivity.this,
										"sapi_FastReg_sms_mobile_exist_error"),
								Toast.LENGTH_SHORT).show();
						GlobalUtil.safeDismissDialog(
								SampleLoginActivity.this,
								DIALOG_PROGRESS);
						break;
					case 190016:
						StatisticsUtil.onEvent(getApplicationContext(),
								StatisticsUtil.EVENT_ONEKEY_FAIL, "190016");
						reset();
						Toast.makeText(
								SampleLoginActivity.this,
								Res.string(SampleLoginActivity.this,
										"sapi_FastReg_sms_ask_frequently"),
								Toast.LENGTH_SHORT).show();
						GlobalUtil.safeDismissDialog(
								SampleLoginActivity.this,
								DIALOG_PROGRESS);
						break;
					// Unlisted codes: the toast says there is no network when none is available,
					// and otherwise reports an unknown error.
					default:
						reset();
						GlobalUtil.safeDismissDialog(
								SampleLoginActivity.this,
								DIALOG_PROGRESS);
						if (!NetworkUtil
								.isNetworkAvailable(SampleLoginActivity.this)) {
							Toast.makeText(
									SampleLoginActivity.this,
									Res.string(SampleLoginActivity.this,
											"aipay_no_network"),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									SampleLoginActivity.this,
									Res.string(SampleLoginActivity.this,
											"sapi_unknown_error"),
									Toast.LENGTH_SHORT).show();
						}
						break;
					}
					// Reached after every failure but not after 0 or 2, so a later tap on the
					// button goes to SMS login instead of repeating SMS registration.
					setSmsLogin();
				}

			}, smsString);
		}
	}

	/**
	 * Requests a verification image for the given code id; any earlier request is cancelled on the
	 * shared SapiHelper first, and a new callback replaces the old one so its result is ignored.
	 */
	final void getVerifyCode(String strCodeId) {
		if (mIsGettingVerify) {
			SapiHelper.getInstance().cancelRequest();
		}
		mIsGettingVerify = true;
		mVerifyCodeCallBack = new VerifyCodeCallBack(false);
		SapiHelper.getInstance().getVerifyImg(mVerifyCodeCallBack, strCodeId);
	}

	/**
	 * Runs on the main thread from the handler. It clears mIsLogining first, then each failure
	 * code records a statistic with the code as text, dismisses progress, shows a toast and
	 * focuses the field that needs fixing.
	 */
	final void handleLoginCallBack(boolean isNormal, int resultCode,
			Object data) {
		int message = 0;
		mIsLogining = false;
		switch (resultCode) {
		case 0:
			LoginResponse response = (LoginResponse) data;
			// A success with no response only closes the progress dialog and leaves the screen as
			// it is.
			if (response != null) {
				StatisticsUtil.onEvent(getApplicationContext(),
						StatisticsUtil.EVENT_LOGIN_SUCCESS);
				loginSucced(response.mBduss);
			} else {
				GlobalUtil.safeDismissDialog(this,
						DIALOG_PROGRESS);
			}
			break;
		case 2:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "2");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_username_not_exists");
			setupErrorText(message);
			mAccount.requestFocus();
			break;
		// Wrong code: it fetches a new image for the returned code id and clears the typed code so
		// the old answer is not resent.
		case 6:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "6");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_verifycode_input_error");
			setupErrorText(message);
			LoginResponse codeErrorResponse = (LoginResponse) data;
			if (codeErrorResponse != null) {
				String strCodeId = codeErrorResponse.mVcodeStr;
				getVerifyCode(strCodeId);
				mPhoneVcodeStr = strCodeId;
			}
			mPhoneVerifyCodeTxt.setText("");
			mPhoneVerifyCodeTxt.requestFocus();
			break;
		case 120013:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "120013");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_password_format_error");
			setupErrorText(message);
			mPass.requestFocus();
			break;
		case 16:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "16");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_cannot_login");
			setupErrorText(message);
			break;
		case 1:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "1");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_username_format_error");
			setupErrorText(message);
			mAccount.requestFocus();
			break;
		// Code required: it shows the verification row and loads its first image; phoneLogin then
		// insists on a typed code while the row is visible.
		case 257:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "257");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			LoginResponse codeRequiredResponse = (LoginResponse) data;
			message = Res.string(this, "sapi_verifycode_hint");
			setupErrorText(message);
			setupVerifyCode(true);
			if (codeRequiredResponse != null) {
				String strCodeId = codeRequiredResponse.mVcodeStr;
				getVerifyCode(strCodeId);
				mPhoneVcodeStr = strCodeId;
			}
			mPhoneVerifyCodeTxt.setText("");
			mPhoneVerifyCodeTxt.requestFocus();
			break;
		case 4:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "4");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_password_wrong");
			setupErrorText(message);
			mPass.requestFocus();
			break;
		case 110024:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "110024");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_account_not_activate");
			setupErrorText(message);
			break;
		// Both codes share one network-failure path and are both logged as "-200".
		case -200:
		case -105:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "-200");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_network_fail");
			setupErrorText(message);
			break;
		case 110031:
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "110031");
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_verifycode_input_error");
			setupErrorText(message);
			mPhoneVerifyCodeTxt.requestFocus();
			break;
		// Trace: the first 400401 (mode 3) shows a yes/no dialog; "是" calls phoneLogin(2) and
		// stores 2, "否" calls phoneLogin(1) and stores 1. If 400401 comes again with 2 stored, it
		// retries with 2 and resets to 3, so a third one asks again.
		case 400401:
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			StatisticsUtil.onEvent(getApplicationContext(),
					StatisticsUtil.EVENT_LOGIN_FAIL, "400401");
			if (userSelectedUsernameOrPhone == 3) {// 首次弹出对话框提示
				mAccount.requestFocus();
				new AlertDialog.Builder(this)
						.setTitle("安全提示")
						.setMessage(
								Res.string(this, "sapi_username_or_phone"))
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int i) {
										phoneLogin(2);
										userSelectedUsernameOrPhone = 2;
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int i) {
										phoneLogin(1);
										userSelectedUsernameOrPhone = 1;
									}
								}).show();
			} else {// 非首次弹出对话框提示
				phoneLogin(userSelectedUsernameOrPhone);
				userSelectedUsernameOrPhone = 3;
			}
			break;
		default:
			GlobalUtil.safeDismissDialog(this, DIALOG_PROGRESS);
			message = Res.string(this, "sapi_unknown_error");
			setupErrorText(message);
			break;
		}
	}

	/**
	 * A success payload is the image bytes. If decoding yields null, the old image stays, but the
	 * row is still shown and focused.
	 */
	final void handleVerifyCodeCallBack(int resultCode, Object data) {
		int message = 0;
		mIsGettingVerify = false;
		switch (resultCode) {
		case 0:
			if (data != null) {
				byte[] bitmap_data = (byte[]) data;
				Bitmap bm = null;

				bm = BitmapFactory.decodeByteArray(bitmap_data, 0,
						bitmap_data.length);
				if (bm != null) {
					mPhoneVerifyCodeImg.setImageBitmap(bm);
				}
				setupVerifyCode(true);
				mPhoneVerifyCodeTxt.requestFocus();
			}
			break;
		case -200:
			message = Res.string(this, "sapi_network_fail");
			setupErrorText(message);
			break;

		default:
			message = Res.string(this, "sapi_cannot_login");
			setupErrorText(message);
			break;
		}
	}

	/**
	 * Loads the saved history list that initView and loginSucced depend on, so it must run first
	 * in onCreate.
	 */
	private void initData() {
		mAgent = new SampleLoginAgent(this, getCallingPid(), handler);
		mFileStore = FileStore.getInstance();
		mHistroyUser = mFileStore.loadUser(this);

	}

	private void initEvent() {
		/* 用户名栏被点击 */
		mAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHistroyArrow.setImageResource(Res.drawable(
						SampleLoginActivity.this, "aipay_user_arror_down"));
				isUp = false;
				mListView.setVisibility(View.GONE);

			}
		});
		/* 历史用户提示 */
		mHistroyArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mHistroyArrow != null) {
					if (isUp) {
						mHistroyArrow.setImageResource(Res.drawable(
								SampleLoginActivity.this,
								"aipay_user_arror_down"));
						isUp = false;
						mListView.setVisibility(View.GONE);
					} else {
						mHistroyArrow.setImageResource(Res.drawable(
								SampleLoginActivity.this,
								"aipay_user_arror_up"));
						isUp = true;
						mListView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		/* 取消 */
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (LoginProxy.getInstance() != null
						&& LoginProxy.getInstance().getAccountListener() != null) {
					LoginProxy.getInstance().getAccountListener().onFail();
				}

				finish();
			}
		});

		/* 手机号快捷注册 */
		mPhoneregister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Uses the same test as initView's button label. Without the SMS path it opens
				// DynamicLoginActivity with the typed account and password and closes this screen.
				if (!sapiPhoneRe1 || !readSIMCard()) {
					Intent intent = new Intent(SampleLoginActivity.this,
							DynamicLoginActivity.class);
					intent.putExtra("type", "sapi_phone_re1");
					intent.putExtra("account", mAccount.getText().toString()
							.trim());
					intent.putExtra("password", mPass.getText().toString()
							.trim());
					if (getIntent() != null && getIntent().getExtras() != null) {
						if (getIntent() != null
								&& getIntent().getExtras() != null) {
							// putExtras runs after the putExtra calls, so incoming extras named
							// "type", "account" or "password" replace the values just set.
							intent.putExtras(getIntent().getExtras());
						}

					}
					StatisticsUtil.onEvent(getApplicationContext(),
							StatisticsUtil.EVENT_CLICK_SMSLOGIN);
					startActivity(intent);
					finish();
				} else {
					clickFastReg();
				}

			}
		});

		/* 登录 */
		mLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Uses the remembered mode, which stays 3 until a 400401 dialog has been answered.
				phoneLogin(userSelectedUsernameOrPhone);
			}
		});

		/* 忘记密码 */
		mGetPW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(SampleLoginActivity.this,
						WebViewActivity.class);
				intent.putExtra("url",
						"https://wappass.baidu.com/passport/getpass?adapter=apps");
				startActivity(intent);
			}
		});

		mGet_verify_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Reuses the code id from the last 257 or 6 result; before any such result it
				// passes null.
				getVerifyCode(mPhoneVcodeStr);
			}
		});

		mAccout_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				mAccount.setText("");
				mAccount.requestFocus();
				if (mListView.getVisibility() == View.VISIBLE) {
					mHistroyArrow.setImageResource(Res.drawable(
							SampleLoginActivity.this, "aipay_user_arror_down"));
					isUp = false;
					mListView.setVisibility(View.GONE);
				}
			}
		});
		mPass_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mPass.setText("");
				mPass.requestFocus();

			}
		});

		// The delete icon shows only while the field is focused and holds non-blank text; focusing
		// a filled account field also hides the dropdown.
		mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (mAccount.getText().toString().trim().length() > 0) {
						mAccout_del.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					} else {
						mAccout_del.setVisibility(View.GONE);
					}
				} else {
					mAccout_del.setVisibility(View.GONE);
				}
			}
		});
		mPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (mPass.getText().toString().trim().length() > 0) {
						mPass_del.setVisibility(View.VISIBLE);
					} else {
						mPass_del.setVisibility(View.GONE);
					}
				} else {
					mPass_del.setVisibility(View.GONE);
				}
			}
		});
		// Keeps the delete icon in step with the text while typing; unlike the focus listener, it
		// does not check focus.
		mAccount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mAccount.getText().toString().trim().length() > 0) {
					mAccout_del.setVisibility(View.VISIBLE);
				} else {
					mAccout_del.setVisibility(View.GONE);
				}
			}
		});
		mPass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mPass.getText().toString().trim().length() > 0) {
					mPass_del.setVisibility(View.VISIBLE);
				} else {
					mPass_del.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Rebuilds the dropdown from mHistroyUser. Each row and its delete icon are tagged with the
	 * row's index, and a divider goes only between rows. Deleting removes the entry by tag and
	 * rebuilds; choosing a row fills the account field and collapses the list. An empty or null
	 * list hides the list and the arrow.
	 */
	final void initHistroyUserView() {
		mListView.removeAllViews();
		if (mHistroyUser != null) {
			if (mHistroyUser.size() == 0) {
				mListView.setVisibility(View.GONE);
				mHistroyArrow.setVisibility(View.GONE);
			} else {
				LayoutInflater inflater = LayoutInflater.from(this);
				int i = 0;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 1.0F));
				for (HistroyUser hisUser : mHistroyUser) {
					View view = inflater.inflate(
							Res.layout(this, "aipay_item_account"), null);
					// Tags are list indices at build time, so any change to mHistroyUser must be
					// followed by a rebuild, as the delete handler does, or tags point at the
					// wrong entries.
					view.setTag(i);
					TextView name = (TextView) view.findViewById(Res.id(this,
							"user"));
					name.setText(hisUser.user);
					ImageView delIcon = (ImageView) view.findViewById(Res.id(this,
							"del"));
					delIcon.setTag(i);
					RelativeLayout area = (RelativeLayout) view
							.findViewById(Res.id(this, "del_area"));
					area.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View delArea) {

							// Reads the index from the delete icon inside the clicked area and
							// removes only if it is still within the list size.
							if (mHistroyUser.size() > 0
									&& mHistroyUser.size() > Integer
											.parseInt(delArea
													.findViewById(
															Res.id(SampleLoginActivity.this,
																	"del"))
													.getTag().toString())) {
								mHistroyUser.remove(Integer
										.parseInt(delArea
												.findViewById(
														Res.id(SampleLoginActivity.this,
																"del")).getTag()
												.toString()));

								initHistroyUserView();
							}

						}
					});
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							int index = Integer.parseInt(v.getTag().toString());
							// Guards against a tag beyond the current list; the dropdown collapses
							// either way.
							if (index < mHistroyUser.size()) {
								HistroyUser histroyuser = mHistroyUser
										.get(index);
								mAccount.setText(histroyuser.user);
								mAccount.setSelection(histroyuser.user.length());
							}
							mHistroyArrow.setImageResource(Res.drawable(
									SampleLoginActivity.this,
									"aipay_user_arror_down"));
							isUp = false;
							mListView.setVisibility(View.GONE);

						}
					});
					View line = new View(this);
					line.setLayoutParams(params);

					line.setBackgroundResource(Res.drawable(this,
							"aipay_histroy_line"));

					mListView.addView(view);
					// With three users, rows 0, 1 and 2 are added, with dividers after rows 0 and
					// 1 only.
					if (mHistroyUser.size() > 0
							&& i < mHistroyUser.size() - 1) {
						mListView.addView(line);
					}
					i++;
				}
			}
		} else {
			mListView.setVisibility(View.GONE);
			mHistroyArrow.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the launch extras first, because sapiPhoneRe1 decides the register button's label. It
	 * then prefills the account from the first history entry and builds the dropdown. Launch
	 * extras for account or password are applied last, so they override the history prefill.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		mLoginBt_area=(RelativeLayout) findViewById(Res.id(this, "login_bt_area"));
		mTitleBack = (LinearLayout) findViewById(Res.id(this, "title_back"));

		if (getIntent() != null && getIntent().getExtras() != null) {
			if ("fast_login".equals(getIntent().getStringExtra("from"))) {
				mTitleBack.setVisibility(View.VISIBLE);
			} else {
				mTitleBack.setVisibility(View.GONE);
			}
			String str = getIntent().getStringExtra("type");
			if ("sapi_phone_re1".equals(str)) {
				sapiPhoneRe1 = false;
			}
		}
		mCancel = findViewById(Res.id(this, "cancel"));
		mAccount = (EditText) findViewById(Res.id(this, "account"));
		mPass = (EditText) findViewById(Res.id(this, "pass"));
		mPhoneregister = (Button) findViewById(Res.id(this, "phoneRegister"));

		// The label is chosen once, from permission and SIM state at creation; the click handler
		// runs the same check again at tap time.
		if (!sapiPhoneRe1 || !readSIMCard()) {
			mPhoneregister.setText(Res.string(this, "sapi_phone_re1"));
			findViewById(Res.id(this, "phoneRegister_tips")).setVisibility(
					View.INVISIBLE);
		} else {
			mPhoneregister.setText(Res.string(this, "sapi_phone_re"));
			findViewById(Res.id(this, "phoneRegister_tips")).setVisibility(
					View.VISIBLE);
		}

		mLogin = (Button) findViewById(Res.id(this, "login"));

		mGetPW = (TextView) findViewById(Res.id(this, "getPW"));
		mPhoneVerifyCodeTxt = (EditText) findViewById(Res.id(this,
				"ph_verifycode"));
		mPhoneVerifyCodeImg = (ImageView) findViewById(Res.id(this,
				"phone_verifycodeImg"));
		mGet_verify_code = (LinearLayout) findViewById(Res.id(this,
				"get_verify_code"));
		mPhone_verifycode_layout = (RelativeLayout) findViewById(Res.id(this,
				"phone_verifycode_layout"));
		mPhone_verifycode_layout.setVisibility(View.GONE);
		mPass_del = (ImageView) findViewById(Res.id(this, "pass_del"));
		mAccout_del = (ImageView) findViewById(Res.id(this, "accout_del"));
		mPass_del.setVisibility(View.GONE);
		mAccout_del.setVisibility(View.GONE);
		mSelectLogin = (TextView) findViewById(Res.id(this, "select_login"));
		// 历史用户提示
		mHistroyArrow = (ImageView) findViewById(Res.id(this, "arrow"));
		// Shows the first stored entry; loginSucced appends new accounts at the end, so this need
		// not be the latest one.
		if (mHistroyUser != null && mHistroyUser.size() > 0) {
			mAccount.setText(mHistroyUser.get(0).user);
			mAccount.setSelection(mHistroyUser.get(0).user.length());
			mHistroyArrow.setVisibility(View.VISIBLE);
		} else {
			mHistroyArrow.setVisibility(View.GONE);
		}

		mListView = (LinearLayout) findViewById(Res.id(this, "histroy_user"));

		initHistroyUserView();
		// 填入启动时传入的用户名密码
		if (getIntent() != null && getIntent().getExtras() != null) {
			if (!TextUtils
					.isEmpty(getIntent().getStringExtra("account"))) {
				mAccount.setText(getIntent().getStringExtra("account"));
			}
			if (!TextUtils.isEmpty(getIntent().getStringExtra(
					"password"))) {
				mPass.setText(getIntent().getStringExtra("password"));
			}
		}
	}

	/**
	 * Checks the fields locally first. A "@" account that passes Utils.isValid but is not a valid
	 * phone posts result 1, which shows the username-format error through the normal result path.
	 * It then cancels any running login, installs a fresh callback and sends the request.
	 */
	final void phoneLogin(int loginMode) {
		StatisticsUtil.onEvent(getApplicationContext(),
				StatisticsUtil.EVENT_CLICK_LOGIN);
		final String strUname = mAccount.getEditableText().toString();
		final String strPass = mPass.getEditableText().toString();
		final String strVerifyCode = mPhoneVerifyCodeTxt.getEditableText()
				.toString();
		final String strCodeId = mPhoneVcodeStr;
		if (Utils.isValid(strUname) && strUname.contains("@")
				&& !Utils.isValidPhone(strUname)) {
			handler.sendMessage(handler.obtainMessage(MSG_LOGIN_CALL_BACK, 0,
					1, null));
			return;
		}
		if (TextUtils.isEmpty(strUname)) {
			setupErrorText(Res.string(this, "sapi_phone_null"));
			return;
		}
		if (TextUtils.isEmpty(strPass)) {
			setupErrorText(Res.string(this, "sapi_pass_null"));
			return;
		}
		// A typed code is required only while the verification row is visible.
		if (mPhone_verifycode_layout != null
				&& mPhone_verifycode_layout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(strVerifyCode)) {
				setupErrorText(Res.string(this, "sapi_verify_null"));
				return;
			}
		}
		if (mIsLogining) {
			SapiHelper.getInstance().cancelRequest();
		}
		mLoginCallBack = new MyLoginCallBack(this, false);
		mIsLogining = true;
		isLogin = true;

		GlobalUtil.safeShowDialog(this, DIALOG_PROGRESS);

		// The code id and typed code are sent together only when the code id is valid; otherwise
		// both are null, even if a code was typed.
		SapiHelper.getInstance().login(mLoginCallBack, loginMode, strUname,
				strPass, Utils.isValid(strCodeId) ? strCodeId : null,
				Utils.isValid(strCodeId) ? strVerifyCode : null, false, null);
	}

	/**
	 * Returns true only when SEND_SMS is granted, the subscriber id is non-empty and starts with
	 * "460", and the SIM state is READY; absent, unknown, locked, PIN, PUK and any other state
	 * give false.
	 */
	final boolean readSIMCard() {
		boolean flag = false;
		if (!checkPermission(android.Manifest.permission.SEND_SMS)) {
			return flag;
		}
		TelephonyManager tm = (TelephonyManager) getApplicationContext()
				.getSystemService(TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		if (TextUtils.isEmpty(imsi)) {
			return flag;
		}
		// 只支持国家码为 460 的 SIM 卡
		if (!imsi.startsWith("460")) {
			return flag;
		}
		int state = tm.getSimState();
		switch (state) {
		case TelephonyManager.SIM_STATE_ABSENT:
			return flag;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			return flag;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			return flag;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			return flag;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			return flag;
		case TelephonyManager.SIM_STATE_READY:
			return true;

		}
		return flag;
	}

	/**
	 * Ends a registration attempt: it cancels the timer if one exists and marks the window as
	 * expired, so the next tap builds a new SMS body.
	 */
	final void reset() {
		if (timer != null) {
			timer.cancel();
		}
		timeup = true;
	}

	@SuppressLint("UnlocalizedSms")
	private void sendSMS() {
		SmsManager smsManager = SmsManager.getDefault();
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(), 0);

		if (!TextUtils.isEmpty(smsString)) {
			String addr = BDAccountManager.getInstance().getSapiContext()
					.getFastRegSMSNumber();
			smsManager.sendTextMessage(addr, null, smsString, pi, null);
		}
	}

	/**
	 * Wrapped in runOnUiThread so the view changes happen on the main thread from any caller. The
	 * new listener opens DynamicLoginActivity with only the launch extras, without the typed
	 * account or password.
	 */
	final void setSmsLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPhoneregister.setText(Res.string(SampleLoginActivity.this,
						"sapi_phone_re1"));
				findViewById(Res.id(SampleLoginActivity.this, "phoneRegister_tips"))
						.setVisibility(View.INVISIBLE);
				mPhoneregister
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {
								Intent intent = new Intent(
										SampleLoginActivity.this,
										DynamicLoginActivity.class);
								intent.putExtra("type", "sapi_phone_re1");
								if (getIntent() != null
										&& getIntent().getExtras() != null) {
									if (getIntent() != null
											&& getIntent().getExtras() != null) {
										intent.putExtras(getIntent()
												.getExtras());
									}

								}
								startActivity(intent);
								finish();
							}
						});
			}
		});
	}

	/**
	 * Takes a string resource id, which is why callers pass Res.string results.
	 */
	private void setupErrorText(int error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	private void setupVerifyCode(boolean isShow) {
		if (isShow) {
			mPhone_verifycode_layout.setVisibility(View.VISIBLE);
		} else {
			mPhone_verifycode_layout.setVisibility(View.GONE);
		}
	}

	// 记录历史用户
	public void loginSucced(String bduss) {
		// A non-empty account either refreshes the timestamp of the matching history entry or is
		// appended, creating the list if needed. The credential goes to the agent in every case,
		// even with an empty account.
		if (!TextUtils.isEmpty(mAccount.getEditableText().toString())) {
			HistroyUser currentuser = new HistroyUser();
			currentuser.user = mAccount.getEditableText().toString();
			currentuser.timesap = System.currentTimeMillis();
			if (mHistroyUser != null) {
				boolean isEmpty = true;
				if (!TextUtils.isEmpty(currentuser.user)) {
					for (HistroyUser localuser : mHistroyUser) {
						if (currentuser.user.equals(localuser.user)) {
							isEmpty = false;
							localuser.timesap = currentuser.timesap;
							break;
						}
					}
					if (isEmpty) {
						mHistroyUser.add(currentuser);
					}
				}
			} else {
				mHistroyUser = new ArrayList<HistroyUser>();
				if (!TextUtils.isEmpty(currentuser.user)) {
					mHistroyUser.add(currentuser);
				}

			}
		}
		mAgent.loginSucced(bduss);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MSG_SOCIAL_EXT_LOGIN) {
			if (resultCode == RESULT_OK) {
				int resultStatus = data.getIntExtra("sapi_resultcode", -100);
				if (resultStatus == 0) {
					BDAccountManager.getInstance().getAuthTokenAsync(
							new ITokenCallback() {
								@Override
								public void onResult(String accessToken) {
									loginSucced(accessToken);
								}
							}, this);
				} else {
					GlobalUtil.safeDismissDialog(this,
							DIALOG_PROGRESS);
					Toast.makeText(this, "登录保护失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				GlobalUtil.safeDismissDialog(this,
						DIALOG_PROGRESS);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When idle, it reports onFail to the listener and closes. While a request runs, back
		// cancels it and dismisses progress instead, so a second press is needed to leave.
		if (!mIsLogining && !mIsGettingVerify) {
			AccountListener listener = LoginProxy.getInstance()
					.getAccountListener();
			if (listener != null) {
				listener.onFail();
			}
			super.onBackPressed();
			finish();
		} else {
			SapiHelper.getInstance().cancelRequest();
			mIsLogining = false;
			mIsGettingVerify = false;
			GlobalUtil.safeDismissDialog(SampleLoginActivity.this,
					DIALOG_PROGRESS);
		}

	}

	/**
	 * Picks the login or registration error text by isLogin, then replaces it with "code:message"
	 * when the server message is non-empty and the code is at least -1. E.g. error_code 5 with
	 * message "x" gives "5:x", while code -2 keeps the default text. Then it calls logout(false).
	 */
	public void onCacheFailed(Bundle bundle) {
		GlobalUtil.safeDismissDialog(SampleLoginActivity.this,
				DIALOG_PROGRESS);
		int errnoCode = 0;
		String errMessage = "";
		if (bundle != null) {
			errnoCode = bundle
					.getInt("error_code");
			String serverMessage = bundle
					.getString("error_message");
			if (isLogin) {
				errMessage = getString(Res.string(this,
						"sapi_FastLogin_sms_reg_error"));
			} else {
				errMessage = getString(Res.string(this,
						"sapi_FastReg_sms_reg_error"));
			}
			if (!TextUtils.isEmpty(serverMessage) && errnoCode >= -1) {
				errMessage = new StringBuilder().append(errnoCode).append(":")
						.append(serverMessage).toString();
			}
		}
		Toast.makeText(SampleLoginActivity.this, errMessage, Toast.LENGTH_SHORT)
				.show();
		BDAccountManager.getInstance().logout(false);
	}

	public void onCacheSuccess(Bundle bundle) {
		LogUtil.logd("onCacheSuccess");
		GlobalUtil.safeDismissDialog(SampleLoginActivity.this,
				DIALOG_PROGRESS);
		// "uname" is set from the username, or from the display name when the username is empty.
		String userName = BDAccountManager.getInstance().getUserData(
				"username");
		String displayName = BDAccountManager.getInstance().getUserData(
				"displayname");
		if (!TextUtils.isEmpty(userName)) {
			bundle.putString("uname", userName);
		} else {
			bundle.putString("uname", displayName);
		}
		AccountListener listener = LoginProxy.getInstance().getAccountListener();

		// The token is saved and the result delivered only when a listener exists; logout(false)
		// and finish run either way.
		if (listener != null) {
			saveToken(bundle);
			listener.onComplete(bundle);
		}

		BDAccountManager.getInstance().logout(false);

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res.layout(this, "aipay_laout_sample_login"));
		StatisticsUtil.onEvent(getApplicationContext(),
				StatisticsUtil.EVENT_ENTER_FIRSTLOGIN);
		initData();
		initView();
		initEvent();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_NEXT:
			if (mAccount.getId() == v.getId()) {
				mHistroyArrow.setImageResource(Res.drawable(this,
						"aipay_user_arror_down"));
				isUp = false;
				mListView.setVisibility(View.GONE);
				mPass.requestFocus();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_PROGRESS:
			ProgressDialog progressDialog = (ProgressDialog) dialog;
			progressDialog.setMessage(Res.string(this, "sapi_logining"));
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		AccountListener listener = LoginProxy.getInstance().getAccountListener();
		LogUtil.errord("listener=" + (listener == null));
		if (listener == null) {
			finish();
		}
	}

	@Override
	protected void onStop() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mFileStore.saveUser(mHistroyUser, SampleLoginActivity.this);
			}
		}).start();

		super.onStop();
	}
}

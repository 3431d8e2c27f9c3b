/*
 * Base for the account screens. On create it applies the stored orientation, takes the calling
 * process id from the launching intent, builds an agent around a BaseHandler and registers an
 * ExitReceiver for the exit broadcast. onDestroy releases the agent and unregisters the receiver.
 * A static list of calling pids is shared by every instance in the process and written into saved
 * instance state. Subclasses also get token storage, in which the token is encrypted before it is
 * written, and dialogs that are always progress dialogs.
 */
package com.baidu.android.account.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.account.Constants;
import com.baidu.android.account.SafePay;
import com.baidu.android.account.agent.BaseAgent;
import com.baidu.android.account.util.LogUtil;
import com.baidu.android.account.util.PreferencesManager;
import com.baidu.android.account.util.Util;
import com.baidu.android.account.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends Activity implements Constants {
	private BaseAgent mAgent;
	protected final static double DELTA_BIG_FEN2YUAN = 0.01;

	/**
	 * -1 when the launching intent has no pid extra.
	 */
	private int mCallingPid;
	private BroadcastReceiver mExitReceiver = new ExitReceiver(this);

	/**
	 * Static, so each activity in the process adds to the same list, and onCreate skips an id
	 * already present.
	 */
	private static ArrayList<Integer> mCallingPIds = new ArrayList<Integer>();

	/**
	 * Returns the live list rather than a copy, so changes made by callers reach every activity.
	 */
	public static List<Integer> getCallingPIds() {
		return mCallingPIds;
	}

	public int getCallingPid() {
		return mCallingPid;
	}

	protected int mOrientation=-1;

	protected String mUserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOrientation();
		mCallingPid = getIntent().getIntExtra("key_calling_pid", -1);

		// Must follow the pid assignment, because the agent is handed getCallingPid().
		mAgent = new BaseAgent(this, getCallingPid(), new BaseHandler(this));
		if (!mCallingPIds.contains(mCallingPid)) {
			mCallingPIds.add(mCallingPid);
		}
		IntentFilter intentFilter = new IntentFilter("com.baidu.android.pay.EXIT");
		// This registration must stay paired with the unregister in onDestroy, or the receiver
		// leaks. Not exported, or on older systems guarded by the app's signature permission, so
		// only this app's own senders reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mExitReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mExitReceiver, intentFilter, getPackageName() + ".permission.PAY_EXIT", null);
		}
	}

	/**
	 * Stores the account token, encrypted, in the local account info.
	 */
	protected void saveToken(Bundle values) {
		// org.json drops a key whose value is null, so a missing Bundle entry is simply absent
		// from the stored JSON.
		JSONObject json = new JSONObject();
		try {
			json.put("uname", values.getString("uname"));
			json.put("access_token", values.getString("access_token"));
			json.put("udisplayname", values.getString("udisplayname"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON is encrypted locally and then written under the "token" key.
		String data = SafePay.getInstance().localEncrypt(json.toString());
		Util.writeAccountInfo(data, "token", this);
	}

	protected void setupViews() {
	}

	protected void setupData() {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Cases 1 and 221 and the default all produce the same ProgressDialog.
		switch (id) {
		case 1:
		case 221:
			dialog = new ProgressDialog(this);
			break;
		default:
			dialog = new ProgressDialog(this);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		mAgent.destroy();
		if (mExitReceiver != null) {
			// Pairs with the registration in onCreate.
			unregisterReceiver(mExitReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Null when no message was saved, since onSaveInstanceState stores it only when it is
		// non-empty.
		mDialogMsg = savedInstanceState.getString("dialogMsg");
		super.onRestoreInstanceState(savedInstanceState);
	}
	public String mDialogMsg;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the shared static list, not just this activity's pid.
		outState.putIntegerArrayList("pids", mCallingPIds);
		if (!TextUtils.isEmpty(mDialogMsg)) {
			outState.putString("dialogMsg", mDialogMsg);
		}
		// The pid is written only when it was known at creation.
		if (mCallingPid != -1) {
			outState.putInt("pid", mCallingPid);
		}
		super.onSaveInstanceState(outState);
	}

	public void setOrientation(){
		// Any stored value other than the landscape or portrait constant falls back to portrait.
		mOrientation=PreferencesManager.getPreferencesManager(this).getInt("orientation");
		LogUtil.logd("mOrientation="+mOrientation);
		if(mOrientation != Configuration.ORIENTATION_LANDSCAPE && mOrientation != Configuration.ORIENTATION_PORTRAIT)
			mOrientation=Configuration.ORIENTATION_PORTRAIT;

			// Runs whatever the previous check found, because only the assignment above belongs to
			// that if.
			if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) { // 横向
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
	}
	/**
	 * The extras are copied into an explicit intent, and requestCode comes back in
	 * onActivityResult.
	 */
	public void startActivityForResultWithExtras(Bundle extras, Class<?> cls, int requestCode) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(extras);
		startActivityForResult(intent, requestCode);
	}

	public void startActivityWithExtras(Bundle extras, Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(extras);
		startActivity(intent);
	}

}

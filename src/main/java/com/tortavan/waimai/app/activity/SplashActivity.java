/*
 * Shows the splash layout, logs device and screen details, and after 500 ms hands over to the
 * guide or the main screen. The choice depends on a per-version first-login flag read from the
 * "file_config" preference store. OpenGuideTask is posted when the flag is missing or true, and
 * OpenMainTask otherwise. Analytics sessions are reported in onResume and onPause.
 */
package com.tortavan.waimai.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {
	private Handler handler;
	private Activity activity;
	private PreferenceStore configStore;

	public SplashActivity() {
		// Created in the constructor, which runs on the main thread, so the delayed tasks also run
		// on the main looper.
		handler = new Handler();
		activity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		AppLogger.log(getClass().getSimpleName(),
				DensityUtils.getDeviceInfo(activity));
		MobclickAgent.updateOnlineConfig(this);
		this.configStore = new PreferenceStore(this.activity,
				"file_config");
		// The key carries the version code, as the guide writes it, e.g. "is_first_login" plus 57
		// gives "is_first_login57"; a version with no stored flag counts as a first login.
		boolean firstLogin = this.configStore.getBoolean((new StringBuilder(
				"is_first_login")).append(DensityUtils.getVersionCode(this)).toString(),
				true);
		// Both branches use the same 500 ms delay. The posted task starts the next screen and
		// finishes this one.
		if (firstLogin) {
			Runnable openGuideTask = new OpenGuideTask(this);
			handler.postDelayed(openGuideTask, 500L);
		} else {
			Runnable openMainTask = new OpenMainTask(this);
			handler.postDelayed(openMainTask, 500L);
		}

		// DensityUtils.getScreenSize returns an array: index 0 is logged as width and index 1 as
		// height.
		AppLogger.log("start",
				(new StringBuilder("width:"))
						.append(DensityUtils.getScreenSize(activity)[0])
						.append(" height:").append(DensityUtils.getScreenSize(activity)[1])
						.toString());

		// DisplayMetrics类包含一些显示的信息，如：
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕分辨率和density等信息需要用到
		((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);

		int height = DensityUtils.getScreenSize(activity)[1];
		int width = DensityUtils.getScreenSize(activity)[0];

		// 返回像素比例
		float density = this.getResources().getDisplayMetrics().density;

		AppLogger.log(
				"ETS",
				"height:" + height + " width:" + width + " density:" + density
						+ " mode:" + Build.MODEL + " Dpi:"
						+ this.getResources().getDisplayMetrics().densityDpi
						+ " scaledDensity:"
						+ this.getResources().getDisplayMetrics().scaledDensity
						+ " y:"
						+ this.getResources().getDisplayMetrics().ydpi);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(activity);
	}

	/**
	 * Returns false without calling super, so Activity's own key-down handling never runs while
	 * the splash is shown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(activity);
	}
}

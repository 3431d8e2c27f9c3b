/*
 * Runs the app settings screen: the version row, cache clearing, a comment page and logout.
 * setupContent fills the version label from stored preferences and starts CacheSizeTask to fill in
 * the cache size. Taps send the version-check request tagged 1001 or the logout request tagged
 * 1002. onResponse tells the two apart by that tag. The version check also updates preferences
 * that this screen and other code read later.
 */
package com.tortavan.waimai.app.activity.setting;

import android.app.ActivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.api.VersionUpdateRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.db.AppCacheManager;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.qq.QqLoginManager;
import com.tortavan.waimai.app.service.AppUpdateService;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.VersionUpdateVO;
import com.tortavan.waimai.app.weibo.WeiboLoginManager;
import com.tortavan.waimai.app.widget.dialog.VersionUpdateDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class SettingSecondActivity extends BaseActivity {
	private LinearLayout updateLayout;
	private TextView versionText;
	private LinearLayout cacheLayout;
    /**
     * Not private, so same-package code such as CacheSizeTask, which is built with this activity,
     * can reach it.
     */
    TextView cacheSizeText;
	private TextView commentText;
	private TextView logoutButton;
	private AppCacheManager cacheManager = new AppCacheManager();

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_2);
	}

	@Override
	public final void initViews() {
		updateLayout = (LinearLayout) findViewById(R.id.layout_update);
		versionText = (TextView) findViewById(R.id.text_version);
		cacheLayout = (LinearLayout) findViewById(R.id.layout_cache);
		cacheSizeText = (TextView) findViewById(R.id.text_cache_size);
		commentText = (TextView) findViewById(R.id.text_comment);
		logoutButton = (TextView) findViewById(R.id.text_logout);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListeners() {
		updateLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		commentText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.title_setting_app);
		// has_new_version and new_version_name are written by onResponse after a version check, so
		// the label reflects the last check rather than a fresh one.
		if (preferences.getBoolean("has_new_version", false)) {
			String newName = preferences
					.getString("new_version_name", "");
			versionText.setText(getString(
					R.string.setting_version_update_version, newName));
		} else {
			versionText.setText(getString(R.string.setting_version,
					DensityUtils.getVersionName(activity)));
		}
		// Logout is offered only while user info is present.
		if (userInfo == null) {
			logoutButton.setVisibility(View.GONE);
		} else {
			logoutButton.setVisibility(View.VISIBLE);
		}
		// Shows 0 until CacheSizeTask reports the real size.
		cacheSizeText.setText(getString(R.string.setting_cache,
				Integer.valueOf(0)));
		new CacheSizeTask(this).execute("");
	}

	@Override
	public void onClick(View view) {
        super.onClick(view);
		switch (view.getId()) {
		case R.id.layout_update:
			// Tag 1001 routes the reply to the version-update branch of onResponse.
			List<StringPair> params = createEmptyList();
			params.add(new StringPair("system_name", "android"));
			sendRequest("GET", "http://api.takeout.example//Upgrade/GetNewVersions", params, true, "", 1001);
			break;
		case R.id.layout_cache:
			// Clearing the cache also logs out of Weibo, calls QqLoginManager.requireLogin and
			// wipes the image loader's disk cache. The label is then reset to 0 rather than
			// measured again.
			cacheManager.clearAll(activity);
			WeiboLoginManager.logout(activity);
			QqLoginManager.requireLogin();
			ImageLoader.getInstance().clearDiskCache();
			cacheSizeText.setText(getString(R.string.setting_cache,
					Integer.valueOf(0)));
			break;
		case R.id.text_comment:
			launch(activity, SettingCommentTortavanActivity.class);
			break;
		case R.id.text_logout:
			// Tag 1002 routes the reply to the logout branch of onResponse.
			sendRequest("GET", "http://api.takeout.example//Account/Logoff", createEmptyList(), true, "", 1002);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onResponse(String string, int requestType) {
        super.onResponse(string, requestType);
		try {
			if (requestType == 1001) {
				VersionUpdateRequest request = new VersionUpdateRequest();
                request.executeNotifying(string, false);
				// Any status other than 1 falls through to showing the installed version and the
				// already-latest toast.
				if (request.getStatusCode() == 1) {
					// no new check while the update service is already running
					boolean isServiceRunning = false;
					String serviceName = AppUpdateService.class.getName();
					// Up to 30 running services are searched for AppUpdateService; if one is
					// found, only a toast is shown and the version data is not examined.
					ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
					List<ActivityManager.RunningServiceInfo> services = manager
							.getRunningServices(30);
					if (services.size() > 0) {
						for (int i = 0; i < services.size(); i++) {
							if (services.get(i).service.getClassName().equals(
									serviceName)) {
								isServiceRunning = true;
								break;
							}
						}
					}
					if (isServiceRunning) {
						showToast("正在更新");
					} else {
						VersionUpdateVO remote = request.getVersionUpdate();
						if (remote != null) {
							// The date is parsed as yyyy-MM-dd. An empty value, the text "null" or
							// a parse failure leaves new_time at 0, and with the default stored
							// value of 0 the comparison below is then false.
							String last_city_time = remote.getLast_city_time();
							long new_time = 0;
							if (!TextUtils.isEmpty(last_city_time)
									&& !"null".equals(last_city_time)) {
								SimpleDateFormat format = new SimpleDateFormat(
										"yyyy-MM-dd");
								try {
									new_time = format.parse(last_city_time)
											.getTime();
								} catch (Exception e) {
								}
							}
							long old_time = preferences.getLong(
									"last_city_update_time", Long.valueOf(0L));
							// When the remote date is later than the stored one, this marks the
							// city list as changed and records the new time, so the flag is raised
							// once per new date.
							if (old_time < new_time) {
								// 城市列表有更新，需要更新城市列表缓存
								preferences.putBoolean(
										"is_city_list_change", true);
								preferences.putLong(
										"last_city_update_time",
										new_time);
							}
						}
						// The remote version code is compared with the installed one. If it is
						// greater, the flag and name are stored for setupContent and the update
						// dialog opens; otherwise the flag is cleared and the label shows the
						// installed version.
						if (remote != null && remote.getLast_version_code() > DensityUtils.getVersionCode(activity)) {
							preferences
									.putBoolean("has_new_version", true);
							preferences.putString("new_version_name",
									remote.getLast_version_name());
							VersionUpdateDialog dialog = new VersionUpdateDialog(
									this, remote);
							dialog.show();
						} else {
							preferences.putBoolean("has_new_version",
									false);
							versionText.setText(getString(
									R.string.setting_version,
									DensityUtils.getVersionName(activity)));
							ToastUtil.show(activity,
									getString(
											R.string.setting_version_update_latest_toast,
											DensityUtils.getVersionName(activity)));
						}
					}
				} else {
					versionText.setText(getString(R.string.setting_version,
							DensityUtils.getVersionName(activity)));
					ToastUtil.show(activity,
							getString(
									R.string.setting_version_update_latest_toast,
									DensityUtils.getVersionName(activity)));
				}
			} else if (requestType == 1002) {
				SuccessRequest request = new SuccessRequest();
                request.executeNotifying(string, false);
				// Status 1 also logs out of Weibo and QQ before dropping user info. Status 40026
				// only drops user info and closes the screen. Any other status shows the server's
				// message and keeps the screen open.
				if (request.getStatusCode() == 1) {
					WeiboLoginManager.logout(activity);
					QqLoginManager.requireLogin();
					((MyApp) getApplication()).setUserInfo(null);
					logoutButton.setVisibility(View.GONE);
					finish();
				} else if (request.getStatusCode() == 40026) {
					((MyApp) getApplication()).setUserInfo(null);
					logoutButton.setVisibility(View.GONE);
					finish();
				} else {
					ToastUtil.show(activity, request.getStatusMessage());
				}
			}
		} catch (Exception e) {
		}
	}
}

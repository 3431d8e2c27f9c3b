/*
 * Settings home screen that shows the signed-in user's name and avatar, or a login link, and
 * routes each settings entry to its screen. setupContent builds rounded avatar display options,
 * sets up the feedback agent once, and registers push handling. onResume re-reads the user from
 * the application and refreshes the header through refreshUserInfo. Address, invoice and favourite
 * entries open the login screen instead when no user is signed in. All entries share onClick,
 * which dispatches on the view id.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.user.UserLoginActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.umeng.fb.MyPushIntentService;
import com.tortavan.waimai.app.util.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.PushAgent;

/**
 * 设置-主页
 * 
 */
public class SettingActivity extends BaseActivity {

	private TextView addressItem;
	private TextView invoiceItem;
	private TextView favoriteItem;
	private TextView feedbackItem;
	private TextView resourceItem;
	private LinearLayout cacheItem;
	private View userInfoItem;
	private TextView nameText;
	private ImageView avatarView;
	private TextView loginText;
	/**
	 * Built in setupContent and used by refreshUserInfo when an avatar URL is present.
	 */
	private DisplayImageOptions displayOptions;
	/**
	 * Created only once per activity instance; the null check in setupContent prevents a repeated
	 * sync.
	 */
	private FeedbackAgent feedbackAgent;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_my_settings);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initViews() {
		addressItem = (TextView) findViewById(R.id.activity_my_settings_address);
		invoiceItem = (TextView) findViewById(R.id.activity_my_settings_invoice);
		favoriteItem = (TextView) findViewById(R.id.activity_my_settings_favorite);
		feedbackItem = (TextView) findViewById(R.id.activity_my_settings_feedback);
		resourceItem = (TextView) findViewById(R.id.activity_my_settings_resource);
		cacheItem = (LinearLayout) findViewById(R.id.activity_my_settings_cache);
		userInfoItem = findViewById(R.id.activity_my_settings_userinfo);
		avatarView = (ImageView) findViewById(R.id.activity_my_settings_avatar);
		nameText = (TextView) findViewById(R.id.activity_my_settings_name);
		loginText = (TextView) findViewById(R.id.activity_my_settings_login);
	}

	@Override
	public final void initListeners() {
		addressItem.setOnClickListener(this);
		invoiceItem.setOnClickListener(this);
		favoriteItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		resourceItem.setOnClickListener(this);
		cacheItem.setOnClickListener(this);
		loginText.setOnClickListener(this);
		userInfoItem.setOnClickListener(this);
		findViewById(R.id.activity_my_settings_setting).setOnClickListener(
				this);
	}

	@Override
	public final void setupContent() {
		// The back button is hidden and a right-hand icon is shown in the title bar.
		setBackButton(View.GONE, 0, 0);
		setRightButton(0, R.drawable.service_state_icon, 0);
		setTitleRes(R.string.activity_my_settings_title);
		// Corner radius is half the list icon size, so a square avatar of that size is drawn as a
		// circle; an empty or failed URL falls back to the default head icon.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.product_head_icon)
				.showImageOnFail(R.drawable.product_head_icon)
				.displayer(new RoundedBitmapDisplayer(getResources()
						.getDimensionPixelSize(R.dimen.md_list_icon_size) / 2))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		// Header visibility is chosen from userInfo here, then refreshed again in onResume with
		// the application's current user.
		if (userInfo == null) {
			userInfoItem.setVisibility(View.INVISIBLE);
			loginText.setVisibility(View.VISIBLE);
		} else {
			userInfoItem.setVisibility(View.VISIBLE);
			loginText.setVisibility(View.INVISIBLE);
			refreshUserInfo();
		}
		// Sync plus audio and push feedback are switched on for the shared feedback agent.
		if (feedbackAgent == null) {
			feedbackAgent = new FeedbackAgent(this);
			feedbackAgent.sync();
			feedbackAgent.openAudioFeedback();
			feedbackAgent.openFeedbackPush();
		}
		// Umeng push setup
		PushAgent.getInstance(this).onAppStart();
		FeedbackPush.getInstance(this).init(true);
		// Push messages are handed to MyPushIntentService.
		PushAgent.getInstance(this).setPushIntentServiceClass(MyPushIntentService.class);
	}

	@Override
	public void onClick(final View v) {
		// The base handler runs first for every click before the id switch below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_my_settings_address: {
			if (userInfo == null) {
				launch(activity, UserLoginActivity.class);
			} else {
				Bundle mBundle = new Bundle();
				// The address screen receives "from" set to "SettingActivity".
				mBundle.putString("from", "SettingActivity");
				launchWithBundle(activity, SettingAddressActivity.class,
						mBundle);
			}
		}
			break;
		case R.id.activity_my_settings_invoice: {
			if (userInfo == null) {
				launch(activity, UserLoginActivity.class);
			} else {
				launch(activity, SettingInvoiceActivity.class);
			}
		}
			break;
		case R.id.activity_my_settings_favorite: {
			if (userInfo == null) {
				launch(activity, UserLoginActivity.class);
			} else {
				launch(activity, SettingFavoriteActivity.class);
			}
		}
			break;
		case R.id.activity_my_settings_feedback: {
			Intent intent = new Intent();
			intent.setClass(activity, SettingFeedbackActivity.class);
			// A new FeedbackAgent is created here only to read the default conversation id passed
			// to the feedback screen.
			intent.putExtra("conversation_id",
					new FeedbackAgent(activity).getDefaultConversation().getId());
			startActivity(intent);
		}
			break;
		case R.id.activity_my_settings_resource:
			launch(activity, SettingResurceActivity.class);
			break;
		case R.id.activity_my_settings_cache: {
			// The cache entry only shows a toast with the cache clear message.
			DensityUtils.showToast(this, ""
					+ getString(R.string.activity_cache_clear_toast));
		}
			break;
		case R.id.activity_my_settings_setting:
			launch(activity, SettingSecondActivity.class);
			break;
		case R.id.activity_my_settings_userinfo:
			launch(activity, SettingUserInfoActivity.class);
			break;
		case R.id.activity_my_settings_login:
			launch(activity, UserLoginActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reading the user here makes a login or logout on another screen show up when this
		// screen returns.
		userInfo = ((MyApp) getApplication()).getUserInfo();
		refreshUserInfo();
	}

	private void refreshUserInfo() {
		if (userInfo != null) {
			userInfoItem.setVisibility(View.VISIBLE);
			loginText.setVisibility(View.INVISIBLE);
			// Users without a user name are shown by their mobile number.
			if (TextUtils.isEmpty(userInfo.getUser_name())) {
				nameText.setText(userInfo.getMobile());
			} else {
				nameText.setText(userInfo.getUser_name());
			}
			// A missing avatar URL shows the default head icon instead of loading an image.
			if (!TextUtils.isEmpty(userInfo.getAvatar())) {
				ImageLoader.getInstance().displayImage(userInfo.getAvatar(),
						avatarView, displayOptions,
						app.getImageLoadingListener());
			} else {
				avatarView.setImageResource(R.drawable.product_head_icon);
			}
		} else {
			userInfoItem.setVisibility(View.INVISIBLE);
			loginText.setVisibility(View.VISIBLE);
		}
	}
}

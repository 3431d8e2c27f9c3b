/*
 * Hosts the home, order and setting screens in a TabHost whose own indicators are blank, next to a
 * separate tabBar row of TextViews that the activity restyles itself. Bar clicks and tag switches
 * through MainTabChangeListener both end in selectTab, which moves the TabHost and swaps icon and
 * text colour. The TabHost lives in a static field, so showHomeTab and showOrderTab can unwind the
 * shared activity stack from anywhere. Back presses are taken over so that the app only exits on a
 * second press within two seconds.
 */
package com.tortavan.waimai.app.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.order.OrderActivity;
import com.tortavan.waimai.app.activity.setting.SettingActivity;
import com.tortavan.waimai.app.activity.shop.HomeActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.umeng.fb.MyPushIntentService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements View.OnClickListener {
	private Intent homeIntent;
	private Intent orderIntent;
	private Intent settingIntent;
	private LinearLayout tabBar;
	/**
	 * Static so that switchTabByTag can reach it without an instance. It stays null until
	 * setupTabs runs, which is why switchTabByTag checks it.
	 */
	private static TabHost tabHost;
	/**
	 * Index of the tab currently styled as pressed. It is -1 before the first selectTab, so that
	 * call skips restyling an old tab.
	 */
	private int currentTabIndex = -1;
	private long lastBackPressTime = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_list_home:
			selectTab(0);
			break;
		case R.id.nav_list_order:
			selectTab(1);
			break;
		case R.id.nav_list_setting:
			selectTab(2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The intents must exist before setupTabs runs, because createTabSpec gives each one to
		// its tab as content.
		homeIntent = new Intent(this, HomeActivity.class);
		orderIntent = new Intent(this, OrderActivity.class);
		settingIntent = new Intent(this, SettingActivity.class);
		setupTabs();

		FeedbackAgent agent = new FeedbackAgent(this);
		agent.openFeedbackPush();
		agent.sync();

		PushAgent pushAgent = PushAgent.getInstance(this);
	    pushAgent.enable();
	    pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
	    pushAgent.onAppStart();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		overridePendingTransition(R.anim.activity_left_to_right,
				R.anim.activity_hold);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		overridePendingTransition(R.anim.activity_right_to_left,
				R.anim.activity_stay);
	}

	private void setupTabs() {
		tabHost = getTabHost();
		// MainTabChangeListener turns tags "1" to "3" back into indexes 0 to 2, and showHomeTab
		// and showOrderTab switch to these same tags.
		tabHost.addTab(createTabSpec("1", homeIntent));
		tabHost.addTab(createTabSpec("2", orderIntent));
		tabHost.addTab(createTabSpec("3", settingIntent));

		tabBar = (LinearLayout) findViewById(R.id.tabBar);
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setOnClickListener(this);
		}
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		selectTab(0);
	}

	public static void showHomeTab() {
		switchTabByTag("1");
	}

	public static void showOrderTab() {
		switchTabByTag("2");
	}

	/**
	 * Finishes every stacked activity except the three tab roots, then switches
	 * to the tab with the given tag.
	 */
	private static void switchTabByTag(String tag) {
		// Walks from the top of the stack down, so removing index i never shifts an entry that has
		// not been visited yet.
		for (int i = BaseActivity.activityStack.size() - 1; i >= 0; i--) {
			Activity activity = BaseActivity.activityStack.get(i);
			if (activity.getClass().getSimpleName()
					.equals(HomeActivity.class.getSimpleName())
					|| activity.getClass().getSimpleName()
							.equals(OrderActivity.class.getSimpleName())
					|| activity.getClass().getSimpleName()
							.equals(SettingActivity.class.getSimpleName())) {
			} else {
				BaseActivity.activityStack.remove(i);
				activity.finish();
			}
		}
		if (tabHost != null) {
			tabHost.setCurrentTabByTag(tag);
		}
	}

	private TabHost.TabSpec createTabSpec(String tag, Intent intent) {
		return tabHost
				.newTabSpec(tag)
				.setIndicator("", getResources().getDrawable(R.color.tab_indicator))
				.setContent(intent);
	}

	public final void selectTab(int tabIndex) {
		// The TabHost switches first. The old tab is then restyled through currentTabIndex, which
		// is only overwritten at the end.
		tabHost.setCurrentTab(tabIndex);
		TextView currentTV = (TextView) tabBar.getChildAt(currentTabIndex);
		switch (currentTabIndex) {
		case 0:
			setTabStyle(currentTV, R.drawable.nav_1, R.color.tab_text_normal);
			break;
		case 1:
			setTabStyle(currentTV, R.drawable.nav_2, R.color.tab_text_normal);
			break;
		case 2:
			setTabStyle(currentTV, R.drawable.nav_3, R.color.tab_text_normal);
			break;
		default:
			break;
		}
		TextView selectedTV = (TextView) tabBar.getChildAt(tabIndex);
		switch (tabIndex) {
		case 0:
			setTabStyle(selectedTV, R.drawable.nav_1_pressed,
					R.color.tab_text_pressed);
			break;
		case 1:
			setTabStyle(selectedTV, R.drawable.nav_2_pressed,
					R.color.tab_text_pressed);
			break;
		case 2:
			setTabStyle(selectedTV, R.drawable.nav_3_pressed,
					R.color.tab_text_pressed);
			break;
		default:
			break;
		}
		currentTabIndex = tabIndex;
	}

	private void setTabStyle(TextView textView, int resIconId, int resColorId) {
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; otherwise the icon would have empty bounds.
		Drawable drawable = getResources().getDrawable(resIconId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
		textView.setTextColor(getResources().getColor(resColorId));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean b = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				// When an open HomeActivity dropdown takes the back press, lastBackPressTime is
				// left unchanged.
				if (HomeActivity.closeDropdownMenu()) {
					return false;
				}
				long currentTime = System.currentTimeMillis();
				// Example: a press at 10000 ms after one at 8800 ms gives 1200 < 2000 and exits.
				// After one at 7000 ms it only shows the toast, and 10000 becomes the stored time.
				if (currentTime - lastBackPressTime < 2000) {
					finish();

					((MyApp) getApplication()).getContacts();
					BaseActivity.finishAll();
				} else {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				}
				lastBackPressTime = currentTime;
			}
		} else {
			// Only non-back keys reach the default dispatch. Back events, up or down, return false
			// without it.
			b = super.dispatchKeyEvent(event);
		}
		return b;
	}

	@Override
	public void finish() {
		super.finish();
	}
}

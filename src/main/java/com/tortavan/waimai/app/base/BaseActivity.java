/*
 * Base for the app's activities. It fixes the setup order in onCreate, keeps a static list of live
 * activities, and starts other activities either by class or by an action string derived from a
 * class name. Requests sent through sendRequestWithOptions are recorded so onDestroy can abort
 * them through cancelRequests; results come back through onResponse, which subclasses override. A
 * connectivity receiver is registered from onStart to onStop. The title and button helpers look up
 * fixed view ids and do nothing when the subclass layout lacks them.
 */
package com.tortavan.waimai.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.net.GetRequest;
import com.tortavan.waimai.app.net.PostRequest;
import com.tortavan.waimai.app.net.Request;
import com.tortavan.waimai.app.net.RequestManager;
import com.tortavan.waimai.app.net.ResponseListener;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.UserInfoVO;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类Activity
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements
		OnClickListener, ResponseListener {

	/**
	 * Shared by every activity: onCreate adds each one and onDestroy removes it, and finishAll
	 * walks it.
	 */
	public static List<Activity> activityStack = new ArrayList<Activity>();

	/** 应用Tag */
	public final String className = this.getClass().getSimpleName();

	/** 当前Activity */
	public BaseActivity activity = this;

	/*** 等待框 **/
	public WaitDialog waitDialog;

	/** Work保存SP */
	public PreferenceStore preferences;

	/** Request List */
	private List<Request> requests = null;

	/** App */
	public MyApp app;

	/** UserInfo */
	public UserInfoVO userInfo;

	/** 下面资源无法获取时，用下面的资源来代替，声明在baseActivity */
	public DisplayImageOptions imageOptions;
	/**
	 * The no-network dialog, created on first need, reused by later sends and dismissed in
	 * onDestroy.
	 */
	protected Dialog loadingDialog;

	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	/**
	 * Created in onCreate, registered in onStart and unregistered in onStop;
	 * sendRequestWithOptions also locks on it.
	 */
	NetworkChangeReceiver networkReceiver;

	/* handler做Message Queue处理 */
	public Handler handler = new ActivityHandler(this);

	/**
	 * DefaultImageLoadingListener keeps a static loadedUrls collection, which every onDestroy
	 * clears.
	 */
	protected ImageLoadingListener imageLoadingListener = new DefaultImageLoadingListener();

	// -------------------------------------------------------------------------------------------//
	// All Static Methods
	// -------------------------------------------------------------------------------------------//

	private static String getActivityName(Class<?> cls) {
		// Turns a class into an action string; for example, OrderActivity becomes
		// "com.tortavan.waimai.app.Order". The target activity must answer to that exact action,
		// because launchAction starts it by action and not by class.
		return "com.tortavan.waimai.app."
				+ cls.getSimpleName().replace("Activity", "");
	}

	/**
	 * 跳转至一个带Bundle(传递参数)的Activity，并等待startActivityForResult回调
	 * 
	 * @param activity
	 *            启动发起类
	 * @param cls
	 *            要启动Activity
	 * @param requestCode
	 *            回调标识
	 * @param bundle
	 *            传递参数
	 */
	public static void startActivityForResult(Activity activity, Class<?> cls,
			int requestCode, Bundle bundle) {
		// A null bundle becomes an empty one, so putExtras always receives a Bundle.
		Bundle temp = bundle == null ? new Bundle() : bundle;
		Intent intent = new Intent();
		// Targets the class directly, unlike the launch methods, which go by action string.
		intent.setClass(activity, cls);
		intent.putExtras(temp);
		activity.startActivityForResult(intent, requestCode);
		if (activity instanceof Activity) {
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left); // 让新Activity从右边进入
		}
	}

	/**
	 * 跳转至一个未带参数的Activity。
	 * 
	 * @param context
	 * @param cls
	 */
	public static void launch(Context context, Class<?> cls) {
		// The target must declare the action built by getActivityName, because no class is set on
		// the Intent.
		launchAction(context, getActivityName(cls), null);
	}

	/**
	 * 跳转至一个带Bundle(传递参数)的Activity
	 * 
	 * @param context
	 * @param cls
	 * @param bundle
	 *            传递参数
	 */
	public static void launchWithBundle(Context context, Class<?> cls,
			Bundle bundle) {
		launchAction(context, getActivityName(cls), bundle);
	}

	/**
	 * 跳转至一个带String型info参数的Activity
	 * 
	 * @param context
	 * @param cls
	 *            class名称
	 * @param info
	 *            String类型数据
	 */
	public static void launchWithInfo(Context context, Class<?> cls,
			String info) {
		// Receivers read this value back under "info", as ETSWebActivity does.
		String actionName = getActivityName(cls);
		Bundle b = new Bundle();
		b.putString("info", info);
		launchAction(context, actionName, b);
	}

	/**
	 * 跳转至一个Activity
	 * 
	 * @param context
	 * @param actionName
	 * @param bundle
	 */
	private static void launchAction(Context context, String actionName,
			Bundle bundle) {
		Bundle temp = bundle == null ? new Bundle() : bundle;
		// Both names are derived the same way; for example, going from OrderActivity to
		// ETSWebActivity puts action "com.tortavan.waimai.app.ETSWeb" and pAction
		// "com.tortavan.waimai.app.Order". replace removes every "Activity" in the simple name,
		// not only a suffix.
		temp.putString("action", actionName);
		temp.putString("pAction", getActivityName(context.getClass()));
		Intent intent = new Intent();
		intent.setAction(actionName);
		intent.putExtras(temp);
		context.startActivity(intent);
		// The slide animation is applied only when the caller is an Activity; other contexts start
		// without it.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(
					R.anim.slide_in_right, R.anim.slide_out_left); // 让新Activity从右边进入
		}
	}

	public static List<StringPair> createEmptyList() {
		return new ArrayList<StringPair>();
	}

	public static void finishAll() {
		// Walks from the end so that removing index i does not shift entries not yet visited. By
		// the time finish leads to onDestroy, the entry is already gone, and contains finds
		// nothing.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			activityStack.remove(i);
			activity.finish();
		}
	}

	// -------------------------------------------------------------------------------------------//
	// Override onCreate, init layout, data, views,
	// set content and listners
	// -------------------------------------------------------------------------------------------//
	/**
	 * 初始化layout
	 */
	public abstract void initLayout();

	public abstract void initData();

	/**
	 * 初始化View
	 */
	public abstract void initViews();

	/**
	 * 绑定监听事件
	 */
	public abstract void initListeners();

	/**
	 * 设置内容
	 */
	public abstract void setupContent();

	// -------------------------------------------------------------------------------------------//
	// Setup methods
	// -------------------------------------------------------------------------------------------//
	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public final void setTitleRes(int title) {
		setTitleText(getResources().getString(title));
	}

	public final void setTitleText(String title) {
		TextView textView = (TextView) findViewById(R.id.tv_title);
		if (textView != null) {
			// A null or empty title clears the text rather than leaving the old one.
			if (AppLogger.isNotEmpty(title)) {
				textView.setText(title);
			} else {
				textView.setText("");
			}
		}
	}

	public final void setBackButton(int visibility, int background, int resId) {
		Button button = (Button) findViewById(R.id.back_btn);
		if (button != null) {
			// GONE and INVISIBLE both become INVISIBLE, so the button keeps its space in the
			// layout.
			if (visibility == View.GONE || visibility == View.INVISIBLE) {
				button.setVisibility(View.INVISIBLE);
			} else {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(this);
			}
		}
	}

	public final void setRightButton(int visibility, int background, int resId) {
		Button button = (Button) findViewById(R.id.right_btn);
		if (button != null) {
			if (visibility == View.GONE || visibility == View.INVISIBLE) {
				button.setVisibility(View.INVISIBLE);
			} else {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(this);
				// Zero or a negative value keeps the current background or text.
				if (background > 0) {
					button.setBackgroundResource(background);
				}
				if (resId > 0) {
					button.setText(resId);
				}
			}
		}
	}

	// -------------------------------------------------------------------------------------------//
	// implement ResponseListener` interface
	// mathods
	// -------------------------------------------------------------------------------------------//
	@Override
	public void onResponse(String data, int requestType) {

	}

	@Override
	public final void onCancel() {

	}

	// -------------------------------------------------------------------------------------------//
	// implement onClick interface
	// mathods
	// -------------------------------------------------------------------------------------------//
	@Override
	public void onClick(View view) {
		// 判断当前页面是否有输入法在显示，如果有的话做隐藏处理操作。
		if (DensityUtils.isSoftInputShowing(activity)) {
			// The keyboard is hidden before dispatch. Only back_btn is handled here, so subclasses
			// call super and then check their own ids.
			if (getCurrentFocus() != null)
				DensityUtils.hideSoftInput(activity, getCurrentFocus());
		}
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	// -------------------------------------------------------------------------------------------//
	// override lifecycle mathods
	// -------------------------------------------------------------------------------------------//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list exists before the template methods run, so a request sent from setupContent can
		// be recorded.
		requests = new ArrayList<Request>();
		super.onCreate(savedInstanceState);
		preferences = new PreferenceStore(activity, "file_config");
		app = (MyApp) getApplication();
		userInfo = app.getUserInfo();
		/* 添加到Activity栈 */
		if (!activityStack.contains(this)) {
			activityStack.add(this);
		}
		// Must exist before onStart registers it.
		networkReceiver = new NetworkChangeReceiver(this);
		// Subclasses rely on this order; for example, ETSWebActivity reads url in initData and
		// finds webView in initViews before setupContent uses both.
		initLayout();
		initData();
		initViews();
		initListeners();
		setupContent();
		// Built after setupContent, so imageOptions is still null inside all five init methods.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultlogo)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.defaultlogo)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.defaultlogo)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true).build();
		MobclickAgent.setDebugMode(true);
	}

	/**
	 * finish方法时加载动画
	 */
	@Override
	public void finish() {
		super.finish();
		// Overrides the default close transition with the app's pause animations.
		overridePendingTransition(R.anim.pause, R.anim.pause_out);
	}

	/**
	 * 页面销毁时执行
	 */
	@Override
	protected void onDestroy() {
		cancelRequests();
		if (activityStack.contains(this)) {
			activityStack.remove(this);
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		// The collection is static, so destroying any activity clears it for all of them.
		DefaultImageLoadingListener.loadedUrls.clear();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// Re-read on every resume, so changes to the user made while another screen was shown are
		// picked up.
		userInfo = app.getUserInfo();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// 判断当前页面是否有输入法在显示，如果有的话做隐藏处理操作。
		if (DensityUtils.isSoftInputShowing(activity)) {
			if (getCurrentFocus() != null)
				DensityUtils.hideSoftInput(activity, getCurrentFocus());
		}
		super.onPause();
	}

	/**
	 * back键按下时直接关闭当前Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity at once; subclasses that need other behaviour override this,
		// as ETSWebActivity does.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// -------------------------------------------------------------------------------------------//
	// Network change receiver
	// -------------------------------------------------------------------------------------------//

	@Override
	protected void onStart() {
		// Must stay paired with onStop, because unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(networkReceiver);
		super.onStop();
	}

	// -------------------------------------------------------------------------------------------//
	// Common methods
	// -------------------------------------------------------------------------------------------//
	/**
	 * 显示短时间(Toast.LENGTH_SHORT)悬浮消息
	 * 
	 * @param message
	 */
	public final void showToast(String message) {
		// A null or empty message is shown as "".
		Toast.makeText(this,
				AppLogger.isEmpty(message) ? "" : message,
				Toast.LENGTH_SHORT).show();
	}

	public final int getDimension(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	public final int getColorValue(int id) {
		return getResources().getColor(id);
	}

	/**
	 * 延时500毫秒执行点击事件
	 * 
	 * @param v
	 */
	protected final void postDelayedAction(final View v) {
		final DelayedClickTask task = new DelayedClickTask(this, v);
		// The task runs on the activity's handler after 500 ms.
		handler.postDelayed(task, 500L);
	}

	/**
	 * 取消请求
	 */
	public final void cancelRequests() {
		// Iterates over a copy so that remove does not throw ConcurrentModificationException.
		// Requests with no HTTP request, and those whose abort throws
		// UnsupportedOperationException, stay in the list.
		if (requests != null && requests.size() > 0) { // 取消请求
			for (Request r : new ArrayList<Request>(requests)) {
				if (r.getHttpRequest() != null) {
					try {
						r.getHttpRequest().abort();
						requests.remove(r);
					} catch (UnsupportedOperationException e) {
					}
				}
			}
		}
	}

	/**
	 * 发送数据请求
	 * 
	 * @param method
	 *            GET方式或POST方式请求
	 * @param url
	 *            请求路径
	 * @param list
	 *            参数
	 */
	public final void sendRequest(String method, String url,
			List<StringPair> list, boolean http, String title, int requestType) {
		// Defaults: wait dialog on, and 10000 ms for both the connect and read timeouts.
		sendRequestWithOptions(method, url, list, http, title, true, 10000,
				10000, requestType);
	}

	/**
	 * 发送数据请求，无网络时弹出提示框
	 * 
	 * @param method
	 *            GET方式或POST方式请求
	 * @param url
	 *            请求路径
	 * @param list
	 *            参数
	 */
	public final void sendRequestWithOptions(String method, String url,
			List<StringPair> list, boolean isHttps, String title,
			boolean dialog, int connectTimeout, int readTimeout, int requestType) {
		// When offline, a non-finishing activity shows or reuses the network dialog and returns
		// without sending; a finishing activity falls through and sends anyway.
		if (!DensityUtils.isNetworkAvailable(activity)) {
			if (!activity.isFinishing()) { // 给出提示没网
				synchronized (networkReceiver) {
					if (loadingDialog == null) {
						loadingDialog = ToastUtil.showNetworkDialog(activity);
					} else if (!loadingDialog.isShowing()) {
						// The dialog is shown only while its owning Activity is not finishing,
						// since showing a dialog on a finished activity's window throws.
						if (loadingDialog.getContext() instanceof Activity) {
							if (!((Activity) loadingDialog.getContext())
									.isFinishing()) {
								loadingDialog.show();
							}
						} else {
							loadingDialog.show();
						}
					}
				}
				return;
			}
		}
		// The common parameters are appended to the caller's own list, so sending the same list
		// twice repeats them. A null list gets none.
		if (list != null) {
			list.add(new StringPair("version_code", String
					.valueOf(DensityUtils.getVersionCode(activity))));
			list.add(new StringPair("platform", "Android"));
			list.add(new StringPair("channel", "ets"));
			list.add(new StringPair("deviceId",
					DensityUtils.getDeviceId(activity)));
		}
		for (int i = 0; list != null && i < list.size(); i++) {
			StringPair stringPair = list.get(i);
			AppLogger.log("requestParameter", stringPair.getFirst() + "="
					+ stringPair.getSecond());
		}

		Request request = null;
		// Any method other than "POST", in any letter case, is sent as GET.
		if ("POST".equalsIgnoreCase(method)) {
			request = new PostRequest(this, url, list, isHttps, title, dialog,
					connectTimeout, readTimeout, requestType);
		} else {
			request = new GetRequest(this, url, list, isHttps, title, dialog,
					connectTimeout, readTimeout, requestType, this);
		}

		RequestManager.getInstance();
		RequestManager.execute(request);
		// Recorded after execute so cancelRequests can abort it later.
		requests.add(request);
	}
}

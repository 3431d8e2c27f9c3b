/*
 * Base for the app's fragments. It creates the root view once and runs initData, initViews and
 * initListeners only on that first onCreateView; later calls return the cached view. Requests are
 * built the way BaseActivity builds them, recorded, and aborted in onDestroy. The context field
 * must be set through setContext before onClick, GET requests or defaultParams use it.
 */
package com.tortavan.waimai.app.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.net.GetRequest;
import com.tortavan.waimai.app.net.PostRequest;
import com.tortavan.waimai.app.net.Request;
import com.tortavan.waimai.app.net.RequestManager;
import com.tortavan.waimai.app.net.ResponseListener;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.ui.prefs.PreferenceStore;
import com.tortavan.waimai.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements
		ResponseListener, OnClickListener {
	protected View rootView;
	protected Context context;

	/** Request List */
	private List<Request> requests = new ArrayList<Request>();

	private Handler handler = new Handler();

	// -------------------------------------------------------------------------------------------//
	// setup
	// -------------------------------------------------------------------------------------------//

	public final void setContext(Context context) {
		this.context = context;
	}

	// -------------------------------------------------------------------------------------------//
	// override lifecycle methods
	// -------------------------------------------------------------------------------------------//
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cached per fragment instance, so the init methods run once even when the view is
		// requested again.
		if (rootView == null) {
			rootView = createView(inflater, container);
			// If createView returned a view that is already attached, that parent's children are
			// removed without a layout pass.
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
			}
			initData();
			initViews();
			/*
			 * UI views event
			 */
			initListeners();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new PreferenceStore(getActivity(), "file_config");
	}

	public abstract View createView(LayoutInflater inflater, ViewGroup container);

	public abstract void initLayout();

	/**
	 * fragment的基本初始化方法，在onCreateView中调用
	 */
	public abstract void initData();

	public abstract void initViews();

	public abstract void initListeners();

	@Override
	public void onDestroy() {
		// Iterates over a copy for safe removal. Requests whose abort throws
		// UnsupportedOperationException stay in the list.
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
		super.onDestroy();
	}

	// -------------------------------------------------------------------------------------------//
	// implement onClick interface methods
	// -------------------------------------------------------------------------------------------//

	@Override
	public void onClick(View v) {
		// 判断当前页面是否有输入法在显示，如果有的话做隐藏处理操作。
		if (DensityUtils.isSoftInputShowing(getActivity())) {
			// hideSoftInput receives the context field, which is null unless setContext was
			// called.
			if (getActivity().getCurrentFocus() != null)
				DensityUtils.hideSoftInput(context, getActivity()
						.getCurrentFocus());
		}
	}

	// -------------------------------------------------------------------------------------------//
	// implement ResponseListener` interface
	// methods
	// -------------------------------------------------------------------------------------------//
	/**
	 * 数据请求返回
	 */
	@Override
	public void onResponse(String data, int requestType) {
		
	}

	/**
	 * 请求取消
	 */
	@Override
	public final void onCancel() {
		
	}

	public final void sendRequest(String method, String url,
			List<StringPair> l, boolean http, String title, int requestType) {
		ConnectivityManager con = null;
		NetworkInfo info = null;
		boolean isOpenNetwork = false;

		// A detached fragment, where getActivity is null, skips the check and leaves isOpenNetwork
		// false.
		Activity act = getActivity();
		if (act != null) {
			con = (ConnectivityManager) act
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = con.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				isOpenNetwork = true;
			}
		}

		if (isOpenNetwork == false) {
		}

		if (l != null) {
			// Only "channel" is appended here, unlike BaseActivity's four common parameters, and
			// it goes into the caller's list itself.
			l.add(new StringPair("channel", "android"));
		}
		for (int i = 0; l != null && i < l.size(); i++) {
			StringPair stringPair = l.get(i);
			AppLogger.log("requestParameter", stringPair.getFirst() + "="
					+ stringPair.getSecond());
		}

		Request request = null;
		if ("POST".equalsIgnoreCase(method)) {
			// The wait dialog is always on, and both timeouts are 10000 ms. GET also receives the
			// context field.
			request = new PostRequest(this, url, l, http, title, true, 10000,
					10000, requestType);
		} else {
			request = new GetRequest(this, url, l, http, title, true, 10000,
					10000, requestType, context);
		}

		RequestManager.getInstance();
		RequestManager.execute(request);
		requests.add(request);
	}

	// ----------------------------//
	// Private methods
	// ----------------------------//

	/**
	 * 延时500ms执行点击事件
	 * 
	 * @param v
	 */
	protected final void postDelayedAction(final View v) {

		final FragmentDelayedClickTask task = new FragmentDelayedClickTask(this,
				v);
		// Runs the task on this fragment's Handler after 500 ms.
		handler.postDelayed(task, 500L);
	}

	/**
	 * 页面共同参数
	 */
	public final List<StringPair> defaultParams() {
		// Returns a new list on each call. "version_code" holds the version name string here,
		// whereas BaseActivity sends the numeric version code.
		List<StringPair> list = new ArrayList<StringPair>();
		String version = DensityUtils.getVersionName(context);
		list.add(new StringPair("version_code", version));
		list.add(new StringPair("platform", "Android"));
		list.add(new StringPair("deviceId",
				DensityUtils.getDeviceId(context)));
		return list;
	}
}

/*
 * Shows a web page whose address comes from the launching Intent's "info" extra, using the
 * template lifecycle of BaseActivity. BaseActivity.onCreate calls initLayout, initData, initViews,
 * initListeners and setupContent in that order, so url and webView are both set before
 * setupContent configures the WebView and starts loading. The title bar's right button reloads the
 * page. The back key steps through web history before it leaves the activity.
 */
package com.tortavan.waimai.app.activity.web;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

public class ETSWebActivity extends BaseActivity {

	WebView webView;
	ProgressBar progressBar;
	private String url;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_more_web);
	}

	@Override
	public final void initData() {
		// Filled by BaseActivity.launchWithInfo under the same "info" key; null when the extra is
		// absent.
		url = getIntent().getStringExtra("info");
		waitDialog = new WaitDialog(activity, "", true);
	}

	@Override
	public final void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progress);
	}

	@Override
	public final void initListeners() {
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.title_more_online_shop);
		// A resId of 0 fails the resId > 0 check in setRightButton, so the button gets the refresh
		// background and keeps its text.
		setRightButton(View.VISIBLE, R.drawable.button_refresh_bg, 0);

		WebSettings webSettings = webView.getSettings();
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);

		// 不保存密码
		webSettings.setSavePassword(false);
		webSettings.setBlockNetworkImage(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
		webSettings.setBuiltInZoomControls(false);
		webSettings.setBlockNetworkImage(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		/* 设置支持缩放 */
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		webView.loadUrl(url);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new ImageBlockingWebViewClient(this));

	}

	@Override
	public void onClick(View v) {
		// The base class hides the soft keyboard and handles back_btn before this switch looks at
		// the refresh button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn: // 右边按钮，刷新
			if (webView != null) {
				webView.reload();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// waitDialog is created in initData and is cancelled here if it is still on screen when
		// the activity goes.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.cancel();
		}
		if (webView != null) {
			webView.stopLoading();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Overrides the base behaviour of finishing at once: back walks web history, and it
			// calls super, which finishes, only when there is no page to return to.
			if (webView.canGoBack()) {
				// 返回网页上一页
				webView.goBack();
			} else {
				// 退出网页
				return super.onKeyDown(keyCode, event);
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

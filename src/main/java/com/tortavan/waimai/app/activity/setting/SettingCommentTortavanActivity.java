/*
 * A settings screen that loads a page bundled in the app's assets into a WebView, under the
 * rate-app title.
 */
package com.tortavan.waimai.app.activity.setting;

import android.webkit.WebView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.config.AppConstants;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

/**
 * 评价应用
 * 
 * Opened by SettingSecondActivity with no extras; shows its own fixed page, with the wait dialog
 * up while a page loads (ProgressWebViewClient).
 */
public class SettingCommentTortavanActivity extends BaseActivity {

	WebView webView;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_setting_comment_tortavan);
	}

	@Override
	public final void initData() {
		waitDialog = new WaitDialog(activity, AppConstants.loadingMessage, true);
	}

	@Override
	public final void initViews() {
		// webView is assigned only here, so initViews must run before initListeners and
		// setupContent, which both use it.
		webView = (WebView) findViewById(R.id.view_comment_tortavan_wv);
	}

	@Override
	public final void initListeners() {
		webView.setWebViewClient(new ProgressWebViewClient(this));
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.rate_app);
		webView.loadUrl("file:///android_asset/comment.html");
	}
}

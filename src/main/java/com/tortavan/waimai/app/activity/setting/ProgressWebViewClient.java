/*
 * WebView client for the comment screen that shows the activity's wait dialog when a page starts
 * loading and dismisses it when the page finishes.
 */
package com.tortavan.waimai.app.activity.setting;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {

	private SettingCommentTortavanActivity activity;
	
	ProgressWebViewClient(SettingCommentTortavanActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// Every navigation is loaded in this same WebView; returning true marks the URL as handled
		// here.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		
		super.onPageStarted(view, url, favicon);
		activity.waitDialog.show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		
		super.onPageFinished(view, url);
		activity.waitDialog.dismiss();
	}
}

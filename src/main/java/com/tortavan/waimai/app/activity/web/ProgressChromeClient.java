/*
 * Mirrors page-load progress in the activity's progress bar and finishes the screen's loading
 * state once the page is done.
 */
package com.tortavan.waimai.app.activity.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * [主体进度拦截器] 
 */
final class ProgressChromeClient extends WebChromeClient {

	private ETSWebActivity activity;

	ProgressChromeClient(ETSWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView webView, int i) {
		super.onProgressChanged(webView, i);
		this.activity.progressBar.setProgress(i);
		// At 100, images blocked by ImageBlockingWebViewClient load, the wait dialog closes, the
		// page title becomes the screen title and the bar hides; any lower value shows the bar.
		if (i == 100) {
			this.activity.webView.getSettings().setBlockNetworkImage(false);
			if (this.activity.waitDialog != null
					&& this.activity.waitDialog.isShowing()) {
				this.activity.waitDialog.dismiss();
			}
			this.activity.setTitleText(webView.getTitle());
			this.activity.progressBar.setVisibility(View.GONE);
		} else {
			this.activity.progressBar.setVisibility(View.VISIBLE);
		}
	}

}

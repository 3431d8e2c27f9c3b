/*
 * Blocks network images each time a link is followed in the page, then returns false so the
 * WebView loads the URL itself; ProgressChromeClient unblocks them again.
 */
package com.tortavan.waimai.app.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * [图片拦截器]
 * 
 */
final class ImageBlockingWebViewClient extends WebViewClient {

	private ETSWebActivity activity;

	ImageBlockingWebViewClient(ETSWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		this.activity.webView.getSettings().setBlockNetworkImage(true);
		return false;
	}

}

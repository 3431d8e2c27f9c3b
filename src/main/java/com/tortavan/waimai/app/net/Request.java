/*
 * The constructor builds the HTTP request once through the subclass's createHttpRequest. run
 * executes it, turns any failure or non-200 status into an error JSON, and posts one ResponseTask;
 * that task's deliver closes any wait dialog and chooses between onCancel and onResponse.
 * httpRequest and waitDialog are the state these steps share.
 */
package com.tortavan.waimai.app.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.net.utils.ErrorUtil;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP request: built on the caller's thread, sent on RequestManager's executor, answered to
 * the listener on the main looper. The URL's scheme decides http or https; isHttps is not used.
 */
public abstract class Request implements Runnable {

	private static final String TAG = "Request";

	/** status_message of the error JSON delivered when no answer could be had. */
	private static final String ERROR_MESSAGE = "网络连接失败，请稍后重试";

	protected ResponseListener listener;
	protected String url;
	protected List<StringPair> list;
	protected String title;
	protected boolean dialog;
	protected int connectTimeout;
	protected int readTimeout;
	protected int requestType;
	protected Context context;

	private HttpRequestBase httpRequest;
	private WaitDialog waitDialog;

	protected Request(ResponseListener listener, String url,
			List<StringPair> list, boolean isHttps, String title,
			boolean dialog, int connectTimeout, int readTimeout,
			int requestType, Context context) {
		this.listener = listener;
		this.url = url;
		this.list = list;
		this.title = title;
		this.dialog = dialog;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.requestType = requestType;
		this.context = context;
		try {
			// The fields above are assigned first because createHttpRequest reads url and list
			// from them. Subclass fields are not yet set during this call.
			httpRequest = createHttpRequest();
		} catch (Exception e) {
			// A URL that cannot be parsed leaves no request; run() then answers with an error.
			Log.w(TAG, "bad request " + url, e);
		}
	}

	/**
	 * Builds the HTTP request from url and the parameters.
	 */
	protected abstract HttpRequestBase createHttpRequest() throws Exception;

	/**
	 * The HTTP request, for abort(); null if the URL could not be parsed.
	 */
	public HttpUriRequest getHttpRequest() {
		return httpRequest;
	}

	/**
	 * The parameters as name/value pairs; pairs with a null name or value are left out.
	 */
	protected final List<NameValuePair> getParams() {
		// Example: the pairs ("a","1") and ("b",null) plus a null entry give just a=1. A null list
		// gives an empty list.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (list != null) {
			for (StringPair pair : list) {
				if (pair != null && pair.getFirst() != null
						&& pair.getSecond() != null) {
					params.add(new BasicNameValuePair(pair.getFirst(), pair
							.getSecond()));
				}
			}
		}
		return params;
	}

	/**
	 * Shows the wait dialog with the title when the caller asked for one and gave an Activity.
	 * Runs on the main thread.
	 */
	final void showWaitDialog() {
		// isFinishing keeps a dialog from being opened on an activity that is closing.
		if (dialog && context instanceof Activity
				&& !((Activity) context).isFinishing()) {
			waitDialog = new WaitDialog(context, title, true);
			waitDialog.show();
		}
	}

	@Override
	public void run() {
		String result;
		// A fresh client is made per run and shut down in the finally block, so no connection
		// outlives the request.
		DefaultHttpClient client = new DefaultHttpClient();
		// Both timeouts are in milliseconds; 0 would mean waiting without limit.
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
				connectTimeout);
		HttpConnectionParams.setSoTimeout(client.getParams(), readTimeout);
		try {
			// A null request ends in the catch below and gives the "-1" error, like any other
			// failure.
			if (httpRequest == null) {
				throw new IOException("no request for " + url);
			}
			HttpResponse response = client.execute(httpRequest);
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} else {
				// A 404, for example, becomes errorJson("404", ERROR_MESSAGE), so listeners see
				// the status code.
				result = ErrorUtil.errorJson(String.valueOf(status),
						ERROR_MESSAGE);
			}
		} catch (Exception e) {
			Log.w(TAG, "request failed " + url, e);
			result = ErrorUtil.errorJson("-1", ERROR_MESSAGE);
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Both the success path and the caught-failure path reach this post, so each run normally
		// ends in one deliver.
		new Handler(Looper.getMainLooper()).post(new ResponseTask(this, result));
	}

	/**
	 * Runs on the main looper: closes the wait dialog, then answers the listener; an aborted
	 * request gets onCancel instead of onResponse.
	 */
	final void deliver(String result) {
		if (waitDialog != null && waitDialog.isShowing()) {
			try {
				waitDialog.dismiss();
			} catch (Exception e) {
				// The window may already be gone with its activity.
			}
		}
		// With no listener the dialog is still closed, which is why the dismissal comes first.
		if (listener == null) {
			return;
		}
		// An aborted request usually fails inside execute and carries an error result, but
		// isAborted routes it to onCancel whatever the result holds.
		if (httpRequest != null && httpRequest.isAborted()) {
			listener.onCancel();
		} else {
			listener.onResponse(result, requestType);
		}
	}
}

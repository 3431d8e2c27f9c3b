/*
 * Builds a POST for Request with the non-null parameters as a UTF-8 form body. The constructor
 * passes the listener on as the context when the listener is one.
 */
package com.tortavan.waimai.app.net;

import android.content.Context;

import com.tortavan.waimai.app.model.StringPair;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.protocol.HTTP;

import java.util.List;

/**
 * POST request: the parameters go in a UTF-8 form body. The wait dialog needs a listener that is
 * an Activity.
 */
public class PostRequest extends Request {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public PostRequest(ResponseListener listener, String url,
			List<StringPair> list, boolean isHttps, String title,
			boolean dialog, int connectTimeout, int readTimeout, int requestType) {
		// A listener that is not a Context gives a null context, and then no wait dialog is shown.
		super(listener, url, list, isHttps, title, dialog, connectTimeout,
				readTimeout, requestType,
				listener instanceof Context ? (Context) listener : null);
	}

	@Override
	protected HttpRequestBase createHttpRequest() throws Exception {
		HttpPost post = new HttpPost(url);
		// An empty parameter list gives an empty body. An encoding failure propagates to Request's
		// constructor.
		post.setEntity(new UrlEncodedFormEntity(getParams(), HTTP.UTF_8));
		return post;
	}
}

/*
 * Builds a GET for Request by appending the non-null parameters to the URL's query string.
 */
package com.tortavan.waimai.app.net;

import android.content.Context;

import com.tortavan.waimai.app.model.StringPair;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.protocol.HTTP;

import java.util.List;

/**
 * GET request: the parameters go into the query string, URL-encoded as UTF-8.
 */
public class GetRequest extends Request {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public GetRequest(ResponseListener listener, String url,
			List<StringPair> list, boolean isHttps, String title,
			boolean dialog, int connectTimeout, int readTimeout,
			int requestType, Context context) {
		super(listener, url, list, isHttps, title, dialog, connectTimeout,
				readTimeout, requestType, context);
	}

	@Override
	protected HttpRequestBase createHttpRequest() {
		// Called from Request's constructor, so only the url and list that Request assigns there
		// may be used. An exception here leaves no request.
		List<NameValuePair> params = getParams();
		String fullUrl = url;
		if (!params.isEmpty()) {
			fullUrl += (url.indexOf('?') >= 0 ? "&" : "?")
					+ URLEncodedUtils.format(params, HTTP.UTF_8);
		}
		return new HttpGet(fullUrl);
	}
}

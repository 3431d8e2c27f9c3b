/*
 * Holds the OAuth endpoint and callback URI constants, and performs a blocking HTTP request that
 * returns the body of a 200 response as a string. request builds an EbpayHttpClient, executes the
 * request and checks the status, then read drains the response entity. Every failure is printed
 * and swallowed, so callers get null. The client is closed in finally on both paths.
 */
package com.baidu.android.account.network;

import android.content.Context;

import com.baidu.android.account.util.EbpayHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

public class Baidu {
	public static final String clientId = "YOUR_CLIENT_ID";

	public final static String LoggedInUser_URL1 = "https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser";
	public final static String LoggedCheckToken_URL = "https://openapi.baidu.com/oauth/2.0/tokeninfo";
	public final static String Logout_URL = "https://openapi.baidu.com/rest/2.0/passport/auth/revokeAuthorization";

	public final static String SUCCESS_URI = "bdconnect://success";
	public final static String CANCEL_URI = "bdconnect://cancel";

	private static String read(HttpResponse response) throws Exception {
		String result = "";

		HttpEntity entity = response.getEntity();

		InputStream inputStream;

		try {
			inputStream = entity.getContent();

			ByteArrayOutputStream content = new ByteArrayOutputStream();

			// Read response into a buffered stream
			int readBytes = 0;
			byte[] bytes = new byte[512];
			Header encoding = response.getFirstHeader("Content-Encoding");

			// The match ignores case and accepts any value containing gzip, so "x-gzip" is also
			// unwrapped before reading.
			if (encoding != null && encoding.getValue().toLowerCase().indexOf("gzip") >= 0) {
				inputStream = new GZIPInputStream(inputStream);
			}
			// Copies up to 512 bytes per pass until read returns -1 at end of stream.
			while ((readBytes = inputStream.read(bytes)) != -1) {
				content.write(bytes, 0, readBytes);
			}
			// Return result from buffered stream
			result = new String(content.toByteArray());
			return result;
		} catch (IllegalStateException e) {
			// Wraps the exception in a plain Exception so that request's catch-all handles it like
			// any other failure.
			throw new Exception(e);
		} catch (IOException e) {
			throw new Exception(e);
		}
	}

	/**
	 * Returns the body of a 200 response, or null when the request fails.
	 */
	public String request(Context context, String url, String httpMethod) {
		String strRet = null;
		EbpayHttpClient client = null;
		try {
			HttpGet request = null;
			client = EbpayHttpClient.newInstance("Apache-HttpClient/Android", context);
			if (httpMethod.equals("GET")) {
				request = new HttpGet(url);
			}

			HttpResponse response = client.execute(request);

			if (response == null) {
				throw new Exception();
			}

			// A non-200 status is a failure, whatever its body says.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new Exception();
			}

			strRet = read(response);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.close();
			}
		}
		// Null unless every step succeeded.
		return strRet;
	}

}

/*
 * Turns the Uri of loaded data into the value handed back to the caller, and picks the conversion
 * from the request's ResType. translator is the only entry point. An api request yields the
 * resource's text as one String, read through the ContentResolver. An image request yields a
 * Drawable decoded from the same kind of stream. Any other type, or a missing context, request or
 * Uri, passes the Uri back unchanged, and a failed read yields null instead.
 */
package com.baidu.android.account.cache.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.baidu.android.account.cache.IDataTranslator;
import com.baidu.android.account.cache.RequestInfo;
import com.baidu.android.account.cache.ResType;
import com.baidu.android.account.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 数据转换器，load后的数据，都会经过他的转换，并最终返回给用户。
 */
public class DataTranslatorImpl implements IDataTranslator {

	private static final String TAG = DataTranslatorImpl.class.getSimpleName();

	@Override
	public Object translator(Context context, RequestInfo requestInfo,
			Uri data) {
		Object result = data;
		ResType type = requestInfo != null ? requestInfo.mType : null;
		if (context != null && type != null && result != null) {
			switch (type) {
				case api:
					result = getAPIData(context, (Uri) result);
					break;
				case image:
					result = getImageData(context, (Uri) result);
					break;
			}
		}

		return result;
	}

	/**
	 * readLine drops line terminators, so a body of "{\n}" comes back as "{}". Bytes are decoded
	 * with the platform default charset. After logging, the result is null if opening or reading
	 * fails.
	 */
	private String getAPIData(Context context, Uri data) {
		String jsonRet = null;
		InputStream in = null;
		BufferedReader br = null;
		try {
			StringBuffer sb = new StringBuffer();
			in = context.getContentResolver().openInputStream(data);
			br = new BufferedReader(new InputStreamReader(in));
			String r = null;
			while ((r = br.readLine()) != null) {
				sb.append(r);
			}
			jsonRet = sb.toString();
		} catch (FileNotFoundException e) {
			Log.e(TAG, "file not found error when get api data from URI=" + data, e);
		} catch (Exception e) {
			Log.e(TAG, "Translate to JSONObject failed.", e);
		} finally {
			// The stream and the reader are each closed in their own try, so a failure closing one
			// still lets the other close.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}

			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
				}
			}
		}
		return jsonRet;
	}

	private Drawable getImageData(Context context, Uri data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888 at the
		// cost of transparency.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Drawable d = null;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(data);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			d = new BitmapDrawable(bitmap);
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, "file not found error when create Drawable from URI=" + data, e);
		} catch (Exception e) {
			// A missing resource is not retried; any other failure gets exactly one more attempt
			// with a freshly opened stream.
			LogUtil.e(TAG, "Do retry, after unknow error when create Drawable from URI=" + data,
					e);
			try {
				// The first try has read part of the stream, so the retry reads it anew.
				if (in != null) {
					in.close();
				}
				in = context.getContentResolver().openInputStream(data);
				d = new BitmapDrawable(BitmapFactory.decodeStream(in, null, options));
			} catch (Exception ex) {
				LogUtil.e(TAG, "Failed. Unknow error when create Drawable from URI=" + data, ex);
			}
		} finally {
			// This close also covers the stream reopened by the retry.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		// Null when the resource is missing or both decode attempts threw.
		return d;
	}

}

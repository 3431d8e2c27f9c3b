/*
 * Builds the query parameters attached to an outgoing request before it is sent. decodeUrl copies
 * the request's own parameters into mRequestParams. When mAuthLevel is above zero, it then appends
 * fixed client fields, device identifiers (IMEI, IMSI, Wi-Fi MAC), a user-agent string and an
 * encrypted session cookie. When the request asks for a signature, an MD5 over all parameters
 * gathered so far, sorted as name=value strings, is added last. A fallback device id is generated
 * once and kept in preferences, so it stays stable across calls.
 */
package com.baidu.android.account.cache.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.android.account.SafePay;
import com.baidu.android.account.cache.CacheConstants;
import com.baidu.android.account.cache.IUrlTranslator;
import com.baidu.android.account.cache.RequestInfo;
import com.baidu.android.account.util.Account;
import com.baidu.android.account.util.PreferencesManager;
import com.baidu.android.account.util.codec.MD5;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 对http请求的URL的预处理
 */
public class UrlTranslatorImpl implements CacheConstants, IUrlTranslator {

	private static final String PARAM_API_KEY = "api_key";
	private static final String PARAM_API_SIG = "sign";
	private static final String PARAM_FORMAT = "fromat";
	private static final String PARAM__IE = "_ie";
	private static final String PARAM_VERSION = "v";
	private static final String PARAM_FROM = "from";
	private static final String PARAM_IMEI = "imei";
	private static final String PARAM_IMSI = "imsi";
	private static final String PARAM_MAC = "mac";
	private static final String PARAM_UA = "ua";
	private static final String PARAM_COOKIE = "atbc";
	private static final String PARAM_NEED_COMPRESS = "needCompress";

	private static final String SDK_VERSION = "sdk1.0";

	/**
	 * Order matters: needCompress is added before the signature so the signature covers it. The
	 * signature comes last because genAPIsig hashes whatever the list holds at that moment.
	 */
	private static void appendCertification(Context context, RequestInfo requestInfo,
			List<NameValuePair> list) {
		list.add(new BasicNameValuePair(PARAM_API_KEY, "1"));
		list.add(new BasicNameValuePair(PARAM_FROM, "JT"));
		list.add(new BasicNameValuePair(PARAM_FORMAT, "JSON"));
		list.add(new BasicNameValuePair(PARAM__IE, "utf-8"));
		list.add(new BasicNameValuePair(PARAM_VERSION, "5"));
		list.add(new BasicNameValuePair(PARAM_IMEI, getImei(context)));
		list.add(new BasicNameValuePair(PARAM_IMSI, getImsi(context)));
		list.add(new BasicNameValuePair(PARAM_MAC, getMacAddress(context)));
		list.add(new BasicNameValuePair(PARAM_UA, getUA(context)));

		String cookie = getCookie(context);
		if (!TextUtils.isEmpty(cookie)) {
			final String KEY = "key";
			String sk = SafePay.getInstance().getpw();
			// A key entry is appended only if no parameter named key is already present, so one
			// supplied in the request's own parameters is kept rather than duplicated.
			boolean hasSk = false;
			for (NameValuePair param : list) {
				if (KEY.equals(param.getName())) {
					hasSk = true;
					break;
				}
			}

			if (!hasSk) {
				list.add(new BasicNameValuePair(KEY, sk));
			}
			String encryptedCookie = SafePay.getInstance().encrypt(cookie);
			list.add(new BasicNameValuePair(PARAM_COOKIE, encryptedCookie));
		} else {
			// Without a cookie, atbc is still sent, with an empty value, and no key entry is
			// added.
			list.add(new BasicNameValuePair(PARAM_COOKIE, ""));
		}

		if (requestInfo != null && requestInfo.mCompress) {
			list.add(new BasicNameValuePair(PARAM_NEED_COMPRESS, "1"));
		}

		if (requestInfo != null && requestInfo.mSign) {
			list.add(new BasicNameValuePair(PARAM_API_SIG, genAPIsig(list)));
		}
	}

	/**
	 * Nothing in mRequestParams is cleared, so each call appends another copy of the parameters;
	 * requestInfo must not be null.
	 */
	private static void appendUriParameter(Context context, RequestInfo requestInfo) {
		if (requestInfo.mRequestParams == null) {
			requestInfo.mRequestParams = new ArrayList<NameValuePair>();
		}

		if (requestInfo.mParams != null) {
			requestInfo.mRequestParams.addAll(requestInfo.mParams);
		}

		// Requests with mAuthLevel of zero or below carry only their own parameters.
		if (requestInfo.mAuthLevel > 0) {
			appendCertification(context, requestInfo, requestInfo.mRequestParams);
		}
	}

	/**
	 * Each pair becomes a name=value string with the raw value; a null value becomes the text
	 * null.
	 */
	private static String genAPIsig(List<NameValuePair> nvps) {
		List<String> paramStrs = new ArrayList<String>();
		for (NameValuePair nvp : nvps) {
			paramStrs.add(nvp.getName() + "=" + nvp.getValue());
		}
		return getSign(paramStrs);
	}

	private static String getCookie(Context context) {
		StringBuffer sb = new StringBuffer();

		Account account = Account.getInstance(context);
		// Token type 0 sends the value under BDUSS, and type 1 under access_token. Any other type
		// sends no session token. The wallet token follows after a semicolon, so type 1 with value
		// abc and wallet token xyz gives access_token=abc;token=xyz, while another type with only
		// xyz gives ;token=xyz.
		if (account.getTokenType() == 0)
			sb.append("BDUSS" + "=" + account.getTokenValue());
		else
			if (account.getTokenType() == 1)
				sb.append("access_token" + "=" + account.getTokenValue());

		if (!TextUtils.isEmpty(Account.getInstance(context).getBfbToken())) {
			sb.append(";token" + "=" + Account.getInstance(context).getBfbToken());
		}

		return sb.toString();
	}

	public static final String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return makeImei(context);
		}
		String imei = tm.getDeviceId();
		// Fewer than two characters cannot be checked for repetition, so it falls back to the
		// generated id.
		if (imei == null || imei.length() < 2) {
			return makeImei(context);
		}

		// a device id made of one repeated character is treated as invalid
		final int len = imei.length();
		final char first = imei.charAt(0);
		// i stops at the first character that differs from the first one. Reaching len means every
		// character matched, so 000000000000000 is replaced, while 350000000000000 stops at i=1
		// and is kept.
		int i = 1;
		for (; i < len; i++) {
			final char src = imei.charAt(i);
			if (first != src) {
				break;
			}
		}

		if (i >= len) {
			imei = makeImei(context);
		}
		return imei;
	}

	/**
	 * Returns an empty string rather than null when there is no telephony service or subscriber
	 * id.
	 */
	private static String getImsi(Context context) {
		Context appContext = context.getApplicationContext();
		TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			String subscriberId = tm.getSubscriberId();
			if (!TextUtils.isEmpty(subscriberId)) {
				return subscriberId;
			}
		}
		return "";

	}

	/**
	 * Any exception while reading the Wi-Fi info yields an empty string instead of propagating.
	 */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				return wifiInfo.getMacAddress();
			}
		} catch (Exception e) {
		}
		return "";
	}

	private static String getSign(List<String> nvps) {
		// The caller's list is sorted in place by whole name=value strings, so imei=... precedes
		// key=... whatever the insertion order. Every entry is followed by &, then key= closes the
		// string, so entries a and b hash as a&b&key=.
		Collections.sort(nvps, new ParamComparator());
		StringBuffer sb = new StringBuffer();
		for (String str : nvps) {
			sb.append(str);
			sb.append("&");
		}
		sb.append("key=");

		String signString = MD5.md5Hex(sb.toString());
		signString = URLEncoder.encode(signString);
		return signString;
	}

	private static String getUA(Context context) {
		String version_name = "";
		String version_code = "";

		// If the package lookup fails before assignment, version name and code stay empty strings.
		try {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
				if (info != null) {
					version_name = info.versionName;
					version_code = Integer.toString(info.versionCode);
				}
			}
		} catch (Exception e) {
			if (version_name == null) {
				version_name = "";
			}
		}

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Fields are joined by underscores, so spaces and underscores inside MODEL-DEVICE become
		// hyphens to keep the field count fixed. For example, model Nexus 5 and device hammerhead
		// give Nexus-5-hammerhead. The full layout is
		// sdk1.0_width_height_brand_SDK_RELEASE_versionName_versionCode.
		StringBuilder brand = new StringBuilder();
		brand.append(android.os.Build.MODEL).append('-').append(android.os.Build.DEVICE);
		String strBrand = brand.toString();
		strBrand = strBrand.replace(' ', '-');
		strBrand = strBrand.replace('_', '-');
		StringBuilder sb = new StringBuilder();
		sb.append(SDK_VERSION).append('_').append(metrics.widthPixels).append('_')
				.append(metrics.heightPixels).append('_')
				.append(strBrand).append('_')
				.append(android.os.Build.VERSION.SDK).append('_')
				.append(android.os.Build.VERSION.RELEASE).append('_')
				.append(version_name).append('_')
				.append(version_code);
		return sb.toString();
	}

	/**
	 * Builds a 15-character id: BAIDU, then the last six hex digits of the current time in reverse
	 * order, then random digits. It is stored under imei, so later calls return the same value.
	 */
	private static final String makeImei(Context context) {
		String imei = null;
		String key = "imei";
		final PreferencesManager preferences = PreferencesManager.getPreferencesManager(context);
		imei = preferences.getString(key);
		if (TextUtils.isEmpty(imei)) {
			StringBuffer sb = new StringBuffer();
			sb.append("BAIDU");
			long currentTime = System.currentTimeMillis();
			String strTime = Long.toHexString(currentTime).toUpperCase();
			int len = strTime.length();
			Random r = new Random(currentTime);
			// Padding to seven characters guarantees that the six-character tail taken below
			// exists.
			if (len < 7) {
				while (len < 7) {
					// Or-ing '0' (0x30) with a value from 0 to 9 gives that digit's character, so
					// 7 becomes '7'.
					char rI = (char) ('0' | r.nextInt(10));
					strTime = strTime + rI;
					len++;
				}
				r = null;
			}
			len = strTime.length();
			for (int i = len - 1; i >= len - 6; i--) {
				sb.append(strTime.charAt(i));
			}

			len = sb.length();
			// BAIDU plus six characters is 11 long, so four more random digits bring it to 15.
			while (len < 15) {
				sb.append((char) ('0' | r.nextInt(10)));
				len++;
			}
			preferences.putString(key, sb.toString());
			imei = sb.toString();
		}
		return imei;
	}

	@Override
	public void decodeUrl(Context context, RequestInfo requestInfo) {
		// Only the parameter list of requestInfo is changed, in place; nothing is returned.
		appendUriParameter(context, requestInfo);
	}

	/**
	 * Plain lexicographic String order, which is case sensitive, so uppercase names sort before
	 * lowercase ones.
	 */
	static class ParamComparator implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			return o1.compareTo(o2);
		}
	}

}

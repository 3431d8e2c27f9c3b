// Stand-in for the Baidu wallet SDK (com.baidu.android.pay.BaiduPay). Nobody can pay here: every
// payment answers unpaid (state code 2) through the callback, on the main looper. The answer is
// "statecode={c};order_no={n}", with ";sign={md5}" when a sign key is set. Only a test's own call to
// setAnswer may set another answer.
package com.baidu.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

public class BaiduPay {

	private static BaiduPay instance;

	private static int answerCode = 2;
	private static String answerSignKey;

	private BaiduPay() {
	}

	public static synchronized BaiduPay getInstance() {
		if (instance == null) {
			instance = new BaiduPay();
		}
		return instance;
	}

	/**
	 * For tests: the state code every later payment answers with (0 paid, 2 unpaid) and the key its
	 * answer is signed with (md5 of "order_no=..&statecode=..&key=" + signKey; null: unsigned).
	 * setAnswer(2, null) restores the default.
	 */
	public static synchronized void setAnswer(int stateCode, String signKey) {
		answerCode = stateCode;
		answerSignKey = signKey;
	}

	public void doPay(Activity activity, String orderInfo, final PayCallBack callback,
			Map<String, String> extraInfo) {
		final int code;
		String key;
		synchronized (BaiduPay.class) {
			code = answerCode;
			key = answerSignKey;
		}
		String orderNo = param(orderInfo, "order_no");
		String desc = "statecode={" + code + "};order_no={" + orderNo + "}";
		if (key != null) {
			desc += ";sign={" + md5("order_no=" + orderNo + "&statecode=" + code + "&key=" + key) + "}";
		}
		final String answer = desc;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onPayResult(code, answer);
			}
		});
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return pair.substring(name.length() + 1);
				}
			}
		}
		return "";
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			return "";
		}
	}
}

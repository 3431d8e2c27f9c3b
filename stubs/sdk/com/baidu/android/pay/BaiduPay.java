// Stand-in for the Baidu wallet SDK (com.baidu.android.pay.BaiduPay). Nobody can pay here: every
// payment answers unpaid (state code 2) through the callback, on the main looper. The answer is
// "statecode={2};order_no={n}", unsigned.
package com.baidu.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class BaiduPay {

	private static BaiduPay instance;

	private static final int UNPAID = 2;

	private BaiduPay() {
	}

	public static synchronized BaiduPay getInstance() {
		if (instance == null) {
			instance = new BaiduPay();
		}
		return instance;
	}

	public void doPay(Activity activity, String orderInfo, final PayCallBack callback,
			Map<String, String> extraInfo) {
		final String answer = "statecode={" + UNPAID + "};order_no={" + param(orderInfo, "order_no") + "}";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onPayResult(UNPAID, answer);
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
}

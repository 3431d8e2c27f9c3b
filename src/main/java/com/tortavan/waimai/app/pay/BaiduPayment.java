/*
 * Builds a signed order string from a goods name, price and order number, and starts a payment
 * through the BaiduPay SDK. pay() validates the name and price, then buildOrderString writes the
 * fields twice: once raw as the text to sign, once URL-encoded to send. The MD5 signature and the
 * channel fields are appended after that. The SDK reports back through a PayResultCallback, which
 * reads this object's TAG and callback fields.
 */
package com.tortavan.waimai.app.pay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.android.pay.BaiduPay;
import com.tortavan.waimai.app.payment.PayResultListener;
import com.tortavan.waimai.app.ui.DateFormats;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * [百度支付]
 * 
 */
public class BaiduPayment {
	
	/** 日志标签. */
	final String TAG = BaiduPayment.class.getSimpleName();
	
	// 支付结果回调
	PayResultListener callback;

	/** Activity instance */
	private Activity activity;
	private String goodsName;
	private int price;
	private String returnUrl;
	private String orderNo;

	public BaiduPayment(Activity activity, String goodsName, int price,
			String returnUrl, String orderNo, PayResultListener callback) {
		this.activity = activity;
		this.goodsName = goodsName;
		this.price = price;
		this.returnUrl = returnUrl;
		this.orderNo = orderNo;
		this.callback = callback;
	}

	/**
	 * build the order info for 1.单价2.数量
	 */
	private String buildOrderString(String unitAmount, String unitCount) {
		// 转换成BigDecimal类型格式
		BigDecimal unit_amount = new BigDecimal(unitAmount);
		BigDecimal unit_count = new BigDecimal(unitCount);
		// BigDecimal keeps the product exact, so unit 2500 times count 1 gives a total of 2500
		// with no floating-point rounding.
		BigDecimal total = unit_amount.multiply(unit_count);
		int payType = 2;
		String sp_no = PayConfig.spNo;

		String service_code = "1";
		String version = "2";
		String input_charset = "1";
		String sign_method = "1";
		
		String order_create_time = DateFormats.format(new Date(), DateFormats.PATTERNS[11]);
		String currency = "1";
		String transport_amount = "0";

		// Both strings list the keys alphabetically with the same values; this one keeps the goods
		// name unencoded and is the text the MD5 covers.
		StringBuffer signstr = new StringBuffer();
		signstr.append("currency=").append(currency);// 货币种类
		signstr.append("&extra=");// 空
		signstr.append("&goods_desc=").append(new String(toUtf8Bytes(this.goodsName)))
				.append("&goods_name=").append(new String(toUtf8Bytes(this.goodsName)))
				.append("&input_charset=").append(input_charset)
				.append("&order_create_time=").append(order_create_time)
				.append("&order_no=").append(this.orderNo)
				.append("&pay_type=").append(payType)
				.append("&return_url=").append(this.returnUrl)
				.append("&service_code=").append(service_code)
				.append("&sign_method=").append(sign_method)
				.append("&sp_no=").append(sp_no)
				.append("&total_amount=").append(total)
				.append("&transport_amount=").append(transport_amount)
				.append("&unit_amount=").append(unit_amount.toString())
				.append("&unit_count=").append(unit_count.toString())
				.append("&version=").append(version);
		// This is the string that is sent; the goods name is URL-encoded as UTF-8, so an & or =
		// inside a name cannot split a field.
		StringBuffer sb = new StringBuffer();
		sb.append("currency=").append(currency);// 货币种类
		sb.append("&extra=");// 空
		try {
			sb.append("&goods_desc=").append(
					URLEncoder.encode(this.goodsName, "UTF-8"))
					.append("&goods_name=").append(
							URLEncoder.encode(this.goodsName, "UTF-8"))
					.append("&input_charset=").append(input_charset)
					.append("&order_create_time=").append(order_create_time)
					.append("&order_no=").append(this.orderNo)
					.append("&pay_type=").append(payType)
					.append("&return_url=").append(this.returnUrl)
					.append("&service_code=").append(service_code)
					.append("&sign_method=").append(sign_method)
					.append("&sp_no=").append(sp_no)
					.append("&total_amount=").append(total)
					.append("&transport_amount=").append(transport_amount)
					.append("&unit_amount=").append(unit_amount.toString())
					.append("&unit_count=").append(unit_count.toString())
					.append("&version=").append(version);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			AppLogger.error(e);
		}
		// The hashed text is the raw string plus &key= and the sign key; the key itself never goes
		// into orderInfo.
		String md5sign = Md5Util.md5(signstr.toString() + "&key="
				+ PayConfig.signKey);
		AppLogger.debug("signed", signstr.toString());
		// sign follows the signed fields, and goods_channel and goods_channel_sp come after it, so
		// the signature does not cover them.
		String orderInfo = sb.toString() + "&sign=" + md5sign;
		orderInfo += "&goods_channel=" + getChannel();
		orderInfo += "&goods_channel_sp=0001";
		return orderInfo;
	}

	/**
	 * 转码
	 */
	private static byte[] toUtf8Bytes(String s) {
		int sl = s.length();
		// Each char at or above 0x80 takes three bytes, so three per char is the most needed; the
		// array is trimmed afterwards.
		int dl = sl * 3;
		byte[] dst = new byte[dl];
		int dp = 0;
		int sp = 0;
		while (sp < sl) {
			char c = s.charAt(sp++);
			if (c < 0x80) {
				dst[dp++] = (byte) c;
			} else {
				// For example, U+4E2D gives E4 B8 AD: 0xE0|0x4, then 0x80|0x38, then 0x80|0x2D.
				dst[dp++] = (byte) (0xe0 | ((c >> 12) & 0x0f));
				dst[dp++] = (byte) (0x80 | ((c >> 6) & 0x3f));
				dst[dp++] = (byte) (0x80 | ((c) & 0x3f));
			}
		}
		// This returns a copy holding only the bytes written; for example "ab" fills 2 of 6 slots
		// and comes back as 2 bytes.
		if (dp < dst.length) {
			byte[] newData = new byte[dp];
			System.arraycopy(dst, 0, newData, 0, dp);
			return newData;
		}

		return dst;
	}

	/**
	 * 查询渠道元数据, 始终返回空串
	 */
	private String getChannel() {
		try {
			this.activity.getPackageManager()
					.getApplicationInfo(this.activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString("BaiduMobAd_CHANNEL");
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 百度钱包支付
	 */
	public void pay() {
		// Each failed check shows a short toast and returns before any order is built or the SDK
		// is called.
		String title = this.goodsName;
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(this.activity, "商品名字不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		int price = this.price;
		if (price <= 0) {
			Toast.makeText(this.activity, "商品价格不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		BigDecimal decPrice = new BigDecimal(price);
		int res = decPrice.compareTo(new BigDecimal(0));
		if (res != 1) {
			Toast.makeText(this.activity, "商品价格必须大于0", Toast.LENGTH_SHORT).show();
			return;
		}
        // The price is sent as a single unit, so 2500 gives unit_amount=2500, unit_count=1 and
        // total_amount=2500.
        String unitAmount = String.valueOf(price);
        String unitCount = "1";

		String orderInfo = buildOrderString(unitAmount, unitCount);
		Log.d(TAG, orderInfo);

		Map<String, String> bfpExtramInfoMap = new HashMap<String, String>();
		bfpExtramInfoMap.put("userType", "");
		bfpExtramInfoMap.put("tokenValue", "");
		// The result is not returned here; it arrives later in a PayResultCallback that holds this
		// object.
		BaiduPay.getInstance().doPay(this.activity,
				orderInfo, new PayResultCallback(this), bfpExtramInfoMap);

	}

}

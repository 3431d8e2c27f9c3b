/*
 * Turns the BaiduPay SDK's result text for a BaiduPayment into a success flag and message for the
 * owner's PayResultListener, whenever one is set.
 */
package com.tortavan.waimai.app.pay;

import android.util.Log;

import com.baidu.android.pay.PayCallBack;

/**
 * [支付结果回调]
 * 
 */
final class PayResultCallback implements PayCallBack {

	private BaiduPayment owner;

	PayResultCallback(BaiduPayment owner) {
		this.owner = owner;
	}

	@Override
	public boolean isHideLoadingDialog() {
		return false;
	}

	@Override
	public boolean isPreCashier() {
		return true;
	}

	// 支付结果回调
	@Override
	public void onPayResult(int result, String desc) {
		Log.d(this.owner.TAG, "rsult=" + result + "#desc=" + desc);
		try {
			// 百度返回的数据
			Log.d(this.owner.TAG, "msg:" + desc);
			String code;
			int begin = desc.indexOf("statecode=");
			begin += "statecode={".length();
			int to = desc.indexOf("};order_no=");
			// The code is the text between "statecode={" and "};order_no=", so
			// "statecode={0};order_no=..." yields "0"; with no end marker, to is -1 and substring
			// throws.
			code = desc.substring(begin, to);
			if ("0".equals(code)) {
				// Code 0 counts as success only when AppLogger.verifyResult returns 2; any other
				// value reports a failed check.
				if (AppLogger.verifyResult(desc) == 2) {
					//成功
					if (this.owner.callback != null) {
						this.owner.callback.onPaymentResult(true, "");
					}
				} else {
					if (this.owner.callback != null) {
						this.owner.callback.onPaymentResult(false, "返回结果验签不通过");
					}
				}
			} else if ("1".equals(code)) {
				// Codes 1 and 2 report failure with an empty message, and a code outside 0 to 4
				// triggers no callback.
				if (this.owner.callback != null) {
					this.owner.callback.onPaymentResult(false, "");
				}
			} else if ("2".equals(code)) {
				if (this.owner.callback != null) {
					this.owner.callback.onPaymentResult(false, "");
				}
			} else if ("3".equals(code)) {
				//不支持该种支付方式
				if (this.owner.callback != null) {
					this.owner.callback.onPaymentResult(false, "不支持该种支付方式");
				}
			} else if ("4".equals(code)) {
				//无效的登陆状态
				if (this.owner.callback != null) {
					this.owner.callback.onPaymentResult(false, "无效的登陆状态");
				}
			}
		} catch (Exception e) {
			// Any exception raised here, such as a null desc, is reported as a failure with an
			// empty message.
			Log.d(this.owner.TAG, "Exception", e);
			if (this.owner.callback != null) {
				this.owner.callback.onPaymentResult(false, "");
			}
		}
	}

}

// Stand-in for the Baidu wallet SDK's payment callback (com.baidu.android.pay.PayCallBack): the
// members the app implements.
package com.baidu.android.pay;

public interface PayCallBack {

	void onPayResult(int stateCode, String payDesc);

	boolean isHideLoadingDialog();

	boolean isPreCashier();
}

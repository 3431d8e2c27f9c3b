package com.tortavan.waimai.app.pay;

/**
 * [支付配置]
 * 
 */
public final class PayConfig {

	// 商户号
	public static String spNo = "";

	// 签名KEY
	public static String signKey = "";

}

// Stand-in for the WeChat SDK's auth request (com.tencent.mm.sdk.modelmsg.SendAuth.Req).
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {

	public static class Req {

		public String scope;

		public String state;
	}
}

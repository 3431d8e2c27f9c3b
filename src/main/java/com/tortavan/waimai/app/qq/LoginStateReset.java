/*
 * Static reset hook that QQ login cancel and error call; its body is empty.
 */
package com.tortavan.waimai.app.qq;

public final class LoginStateReset {

	public final static void reset() {}
}

// Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer): the stand-in map
// and search need no set-up, so there is nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}

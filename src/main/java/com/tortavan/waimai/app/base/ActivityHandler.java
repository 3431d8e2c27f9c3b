/*
 * Handler subclass whose constructor ignores its activity argument and which adds no message
 * handling of its own.
 */
package com.tortavan.waimai.app.base;

import android.os.Handler;

final class ActivityHandler extends Handler
{
	ActivityHandler(BaseActivity BaseActivity)
	{
	}
}

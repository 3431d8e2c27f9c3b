/*
 * Runnable that SplashActivity posts after a delay. It opens GuideActivity and finishes the
 * splash, so back cannot return to it.
 */
package com.tortavan.waimai.app.activity;

import android.content.Intent;

final class OpenGuideTask
	implements Runnable
{
	private SplashActivity splashActivity;

	OpenGuideTask(SplashActivity splashActivity)
	{
		this.splashActivity = splashActivity;
	}

	@Override
	public final void run()
	{
		splashActivity.startActivity( new Intent(splashActivity, GuideActivity.class));
		splashActivity.finish();
	}
}

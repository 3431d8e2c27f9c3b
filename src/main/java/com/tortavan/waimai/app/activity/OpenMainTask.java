/*
 * Delayed splash step that opens MainActivity and finishes the splash, dropping it from the back
 * stack.
 */
package com.tortavan.waimai.app.activity;

import android.content.Intent;

final class OpenMainTask
	implements Runnable
{

	private SplashActivity splashActivity;

	OpenMainTask(SplashActivity splashActivity)
	{
		this.splashActivity = splashActivity;
	}

	@Override
	public final void run()
	{
		splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
		splashActivity.finish();
	}
}

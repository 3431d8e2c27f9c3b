/*
 * Runnable that, when run, calls DensityUtils.showKeyboard with the activity's activity field and
 * the stored view, so the call can be posted and run later.
 */
package com.tortavan.waimai.app.base;

import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

final class DelayedClickTask implements Runnable
{
	private final View view;
	private BaseActivity activity;
	
	DelayedClickTask(BaseActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void run()
	{
		DensityUtils.showKeyboard(activity.activity, view);
	}
}

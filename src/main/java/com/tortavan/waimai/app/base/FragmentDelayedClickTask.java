/*
 * Runnable that, when run, calls DensityUtils.showKeyboard with the fragment's context field and
 * the stored view; it is the fragment counterpart of DelayedClickTask.
 */
package com.tortavan.waimai.app.base;

import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

final class FragmentDelayedClickTask implements Runnable
{
	private final View view;
	private BaseFragment fragment;
	
	FragmentDelayedClickTask(BaseFragment fragment, View view)
	{
		this.fragment = fragment;
		this.view = view;
	}
	@Override
	public final void run()
	{
		DensityUtils.showKeyboard(this.fragment.context, this.view);
	}
}

/*
 * Click listener for the empty view's retry button; it passes the click to its adapter's reload,
 * which each subclass implements.
 */
package com.tortavan.waimai.app.base;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	private BaseListAdapter adapter;
	
	RetryClickListener(BaseListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.adapter.reload();
	}
}

/*
 * Handler that, for message 1, refreshes its adapter and dismisses the shared wait dialog; it
 * ignores every other message.
 */
package com.tortavan.waimai.app.base;

import android.os.Handler;
import android.os.Message;

final class AdapterHandler extends Handler
{
	private BaseListAdapter adapter;
	
	AdapterHandler(BaseListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1: 
			this.adapter.notifyDataSetChanged();
			BaseListAdapter.dismissLoading();
			break;
		default:
			break;
		}
	}
}

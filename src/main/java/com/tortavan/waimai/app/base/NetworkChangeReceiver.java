/*
 * Broadcast receiver tied to one BaseActivity that handles connectivity changes by refreshing the
 * activity's connectivityManager and networkInfo fields. Losing the network shows the activity's
 * wait dialog. Regaining it while that dialog is visible dismisses the dialog and calls the
 * activity's setupContent.
 */
package com.tortavan.waimai.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.tortavan.waimai.app.ui.ToastUtil;

final class NetworkChangeReceiver extends BroadcastReceiver
{
	private BaseActivity activity;
	
	NetworkChangeReceiver(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final synchronized void onReceive(Context context, Intent intent)
	{
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			activity.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			((BaseActivity) activity).networkInfo = activity.connectivityManager.getActiveNetworkInfo();
			// No active network, or one that is not available. The first time, the dialog is
			// created and shown; later drops re-show it if it is hidden.
			if ((((BaseActivity) activity).networkInfo == null) || (!((BaseActivity) this.activity).networkInfo.isAvailable()))
			{
				// Checking for the dialog and creating it happen under one lock, the activity's
				// networkReceiver field, so two broadcasts cannot both create a dialog.
				synchronized (((BaseActivity) this.activity).networkReceiver)
				{
					if (this.activity.loadingDialog == null)
					{
						this.activity.loadingDialog = ToastUtil.createWaitDialog(this.activity);
						this.activity.loadingDialog.show();
					}
					else if (!this.activity.loadingDialog.isShowing())
					{
						this.activity.loadingDialog.show();
					}
				}
			}
			else if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
			{
				this.activity.loadingDialog.dismiss();
				this.activity.setupContent();
			}
		}
	}
}

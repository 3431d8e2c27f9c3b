/*
 * Receives download broadcasts for VersionUpdateDialog. A progress update moves the dialog's
 * progress bar, success dismisses the dialog, and failure shows a toast and dismisses. It is
 * registered in show and unregistered by the dialog's dismiss listener.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortavan.waimai.app.ui.ToastUtil;

final class DownloadReceiver extends BroadcastReceiver
{
  private VersionUpdateDialog dialog;

  DownloadReceiver(VersionUpdateDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onReceive(Context context, Intent intent)
  {
    if ("broadcast_downloading".equals(intent.getAction()))
    {
      // Missing extras default to 0.
      int progress = intent.getIntExtra("progress", 0);
      int max = intent.getIntExtra("max", 0);
      this.dialog.progressBar.setMax(max);
      this.dialog.progressBar.setProgress(progress);
      this.dialog.progressBar.setVisibility(View.VISIBLE);
    }
    else if ("broadcast_download_successed".equals(intent.getAction()))
      this.dialog.dismiss();
    else if ("broadcast_download_failed".equals(intent.getAction()))
    {
      ToastUtil.show(this.dialog.activity, "文件下载失败");
      this.dialog.dismiss();
    }
  }
}

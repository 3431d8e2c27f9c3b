/*
 * On dismiss, unregisters the update dialog's download receiver and clears the field so the next
 * show registers a fresh one.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.content.DialogInterface;

final class ReceiverUnregisterListener
  implements DialogInterface.OnDismissListener
{
  private VersionUpdateDialog dialog;

  ReceiverUnregisterListener(VersionUpdateDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onDismiss(DialogInterface dialogInterface)
  {
    if (this.dialog.receiver != null)
    {
      // Any exception from unregistering is swallowed, and then the field keeps its value.
      try
      {
        this.dialog.getContext().unregisterReceiver(this.dialog.receiver);
        this.dialog.receiver = null;
      }
      catch (Exception e)
      {
      }
    }
  }
}

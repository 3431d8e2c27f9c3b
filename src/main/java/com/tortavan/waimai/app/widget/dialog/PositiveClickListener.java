package com.tortavan.waimai.app.widget.dialog;

import android.view.View;

final class PositiveClickListener
  implements View.OnClickListener
{
  private AlertBuilder builder;

  PositiveClickListener(AlertBuilder paramAlertBuilder)
  {
    this.builder = paramAlertBuilder;
  }

  /**
   * Dismisses before the callback; the listener receives -1, the positive button id.
   */
  public final void onClick(View paramView)
  {
    this.builder.dialog.dismiss();
    if (this.builder.positiveListener != null)
      this.builder.positiveListener.onClick(this.builder.dialog, -1);
  }
}

package com.tortavan.waimai.app.widget.dialog;

import android.view.View;

final class NeutralClickListener
  implements View.OnClickListener
{
  private AlertBuilder builder;

  NeutralClickListener(AlertBuilder paramAlertBuilder)
  {
    this.builder = paramAlertBuilder;
  }

  /**
   * Only dismisses; no neutral callback is delivered.
   */
  public final void onClick(View paramView)
  {
    this.builder.dialog.dismiss();
    AlertBuilder localAlertBuilder = this.builder;
  }
}

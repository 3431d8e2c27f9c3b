/*
 * Click handler for the neutral button: it only dismisses the alert dialog, with no callback.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.view.View;

final class NeutralClickListener
  implements View.OnClickListener
{
  private AlertBuilder builder;

  NeutralClickListener(AlertBuilder builder)
  {
    this.builder = builder;
  }

  public final void onClick(View view)
  {
    this.builder.dialog.dismiss();
  }
}

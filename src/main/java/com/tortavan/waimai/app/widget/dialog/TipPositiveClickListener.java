/*
 * Click handler for the tip dialog's single button, reading the builder's positive callback at
 * click time.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class TipPositiveClickListener
  implements View.OnClickListener
{
  private TipBuilder builder;

  TipPositiveClickListener(TipBuilder builder)
  {
    this.builder = builder;
  }

  /**
   * Dismisses before the callback; the listener receives the positive button id.
   */
  public final void onClick(View view)
  {
    this.builder.dialog.dismiss();
    // Without a callback the click only dismisses.
    if (this.builder.positiveListener != null)
      this.builder.positiveListener.onClick(this.builder.dialog, DialogInterface.BUTTON_POSITIVE);
  }
}

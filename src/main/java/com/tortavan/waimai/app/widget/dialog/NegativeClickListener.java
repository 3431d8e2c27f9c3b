/*
 * Click handler for the alert's negative button, reading the builder's negative callback at click
 * time.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener
  implements View.OnClickListener
{
  private AlertBuilder builder;

  NegativeClickListener(AlertBuilder builder)
  {
    this.builder = builder;
  }

  /**
   * Dismisses before the callback; the listener receives the negative button id.
   */
  public final void onClick(View view)
  {
    this.builder.dialog.dismiss();
    // No callback set means the click only dismisses.
    if (this.builder.negativeListener != null)
      this.builder.negativeListener.onClick(this.builder.dialog, DialogInterface.BUTTON_NEGATIVE);
  }
}

package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

public final class TipDialog extends Dialog
{
  protected TortaVanDialogView view;

  public TipDialog(Activity activity)
  {
    super(activity);
    // Feature 1 removes the title bar and has to be requested before any content is set.
    requestWindowFeature(1);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setCanceledOnTouchOutside(false);
  }
}

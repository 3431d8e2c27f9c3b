package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

public final class CustomDialog extends Dialog
{
  protected TortaVanDialogView view;

  public CustomDialog(Activity activity)
  {
    super(activity);
    // Feature 1 removes the title bar and has to be requested before any content is set.
    requestWindowFeature(1);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setCanceledOnTouchOutside(false);
  }
}

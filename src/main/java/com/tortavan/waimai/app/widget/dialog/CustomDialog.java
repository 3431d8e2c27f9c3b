package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public final class CustomDialog extends Dialog
{
  protected TortaVanDialogView view;

  public CustomDialog(Activity activity)
  {
    super(activity);
    // The title bar has to be removed before any content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setCanceledOnTouchOutside(false);
  }
}

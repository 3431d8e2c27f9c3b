/*
 * Builds a TipDialog around a TortaVanDialogView that has just a positive button. Chained setters
 * forward styling and content to that view. The positive callback is stored here and read by
 * TipPositiveClickListener at click time. The click dismisses the dialog first, and the caller
 * shows it through getDialog.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.tortavan.waimai.app.R;

public final class TipBuilder
{
  /**
   * Package-visible so the click listener can dismiss the dialog and read the callback.
   */
  TipDialog dialog;
  private Activity activity;
  DialogInterface.OnClickListener positiveListener;

  public TipBuilder(Activity activity)
  {
    this.activity = activity;
    this.dialog = new TipDialog(this.activity);
    TipDialog tipDialog = this.dialog;
    Activity hostActivity = this.activity;
    TortaVanDialogView dialogView = new TortaVanDialogView(hostActivity);
    // The view must be attached before the setters below, which all reach it through dialog.view.
    tipDialog.view = dialogView;
    this.dialog.view.setPositiveButtonText(android.R.string.ok);
    // The listener keeps the builder, so a callback set later is still used.
    this.dialog.view.setPositiveButtonListener(new TipPositiveClickListener(this));
    // Content is set after the view is configured, and after TipDialog's constructor has already
    // removed the title bar.
    this.dialog.setContentView(this.dialog.view);
    // Sizes the window to its content rather than the default dialog width.
    this.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  public final TipDialog getDialog()
  {
    return this.dialog;
  }

  public final TipBuilder setBackgroundColor(int color)
  {
    this.dialog.view.setBackgroundColor(color);
    return this;
  }

  public final TipBuilder setPositiveListener(DialogInterface.OnClickListener listener)
  {
    this.positiveListener = listener;
    return this;
  }

  public final TipBuilder setContentView(View view)
  {
    this.dialog.view.setContentView(view);
    return this;
  }

  public final TipBuilder setBottomBackgroundColor(int color)
  {
    this.dialog.view.setBottomBackgroundColor(color);
    return this;
  }

  // Always uses a fixed title resource; the argument is ignored.
  public final TipBuilder setTitle(int resId)
  {
    this.dialog.view.setTitle(R.string.tip_dialog_title);
    return this;
  }

  public final TipBuilder setTitleTextColor(int color)
  {
    this.dialog.view.setTitleTextColor(color);
    return this;
  }

  // Always uses a fixed button text resource; the argument is ignored.
  public final TipBuilder setPositiveButtonText(int resId)
  {
    this.dialog.view.setPositiveButtonText(R.string.tip_dialog_button_ok);
    return this;
  }
}

/*
 * Builds a CustomDialog around a TortaVanDialogView with positive, neutral and negative buttons.
 * Chained setters forward styling and content straight to that view. The positive and negative
 * callbacks are only stored here, and the button click listeners read them when clicked, so they
 * may be set at any point before a click. Every button dismisses the dialog, and the caller shows
 * it through getDialog.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

public final class AlertBuilder
{
  /**
   * Package-visible so the click listeners can dismiss the dialog and read the callbacks.
   */
  CustomDialog dialog;
  private Activity activity;
  DialogInterface.OnClickListener negativeListener;
  DialogInterface.OnClickListener positiveListener;

  public AlertBuilder(Activity activity)
  {
    this.activity = activity;
    this.dialog = new CustomDialog(this.activity);
    CustomDialog customDialog = this.dialog;
    Activity hostActivity = this.activity;
    // The view must be attached to dialog.view before the setter calls below, since each one goes
    // through that field.
    TortaVanDialogView dialogView = new TortaVanDialogView(hostActivity);
    customDialog.view = dialogView;
    this.dialog.view.setPositiveButtonText(android.R.string.ok);
    // Listeners keep the builder rather than a callback, so a later setPositiveListener still
    // takes effect.
    this.dialog.view.setPositiveButtonListener(new PositiveClickListener(this));
    this.dialog.view.setNeutralButtonText("dd");
    this.dialog.view.setNeutralButtonListener(new NeutralClickListener(this));
    // The neutral button starts hidden and only dismisses when shown.
    this.dialog.view.setNeutralButtonVisible(false);
    this.dialog.view.setNegativeButtonText(android.R.string.cancel);
    this.dialog.view.setNegativeButtonListener(new NegativeClickListener(this));
    // Content is set after the view is configured, and after CustomDialog's constructor has
    // already removed the title bar.
    this.dialog.setContentView(this.dialog.view);
    // Sizes the window to its content instead of the default dialog width.
    this.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  public final CustomDialog getDialog()
  {
    return this.dialog;
  }

  public final AlertBuilder setBackgroundColor(int color)
  {
    this.dialog.view.setBackgroundColor(color);
    return this;
  }

  public final AlertBuilder setPositiveListener(DialogInterface.OnClickListener listener)
  {
    this.positiveListener = listener;
    return this;
  }

  public final AlertBuilder setContentView(View view)
  {
    this.dialog.view.setContentView(view);
    return this;
  }

  public final AlertBuilder setTitle(CharSequence title)
  {
    // A null title leaves the current title as it is.
    if (title != null)
      this.dialog.view.setTitle(title);
    return this;
  }

  public final AlertBuilder setTitleVisible(boolean visible)
  {
    this.dialog.view.setTitleVisible(visible);
    return this;
  }

  public final AlertBuilder setBottomBackgroundColor(int color)
  {
    this.dialog.view.setBottomBackgroundColor(color);
    return this;
  }

  public final AlertBuilder setNegativeListener(DialogInterface.OnClickListener listener)
  {
    this.negativeListener = listener;
    return this;
  }

  public final AlertBuilder setTextContent(CharSequence text)
  {
    // Null text is skipped, keeping any earlier content.
    if (text != null)
      this.dialog.view.setTextContent(text);
    return this;
  }

  public final AlertBuilder setTitle(int resId)
  {
    this.dialog.view.setTitle(resId);
    return this;
  }

  public final AlertBuilder setTitleTextColor(int color)
  {
    this.dialog.view.setTitleTextColor(color);
    return this;
  }

  public final AlertBuilder setMessageColor(int color)
  {
    this.dialog.view.setMessageColor(color);
    return this;
  }

  public final AlertBuilder setPositiveButtonText(int resId)
  {
    this.dialog.view.setPositiveButtonText(resId);
    return this;
  }

  public final AlertBuilder setNegativeButtonTextColor(int color)
  {
    this.dialog.view.setNegativeButtonTextColor(color);
    return this;
  }

  public final AlertBuilder setNegativeButtonText(int resId)
  {
    this.dialog.view.setNegativeButtonText(resId);
    return this;
  }
}

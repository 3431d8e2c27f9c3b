package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

public final class AlertBuilder
{
  CustomDialog dialog;
  private Activity activity;
  DialogInterface.OnClickListener negativeListener;
  DialogInterface.OnClickListener positiveListener;

  /**
   * Builds the dialog and its view, wiring positive, hidden neutral and negative buttons.
   */
  public AlertBuilder(Activity paramActivity)
  {
    this.activity = paramActivity;
    this.dialog = new CustomDialog(this.activity);
    CustomDialog localCustomDialog = this.dialog;
    Activity localActivity = this.activity;
    TortaVanDialogView localTortaVanDialogView = new TortaVanDialogView(localActivity);
    localCustomDialog.view = localTortaVanDialogView;
    this.dialog.view.setPositiveButtonText(android.R.string.ok);
    // The click listeners read the builder fields at click time, so listeners set after
    // construction still apply.
    this.dialog.view.setPositiveButtonListener(new PositiveClickListener(this));
    this.dialog.view.setNeutralButtonText("dd");
    this.dialog.view.setNeutralButtonListener(new NeutralClickListener(this));
    // The neutral button has a text but stays hidden; its click only dismisses.
    this.dialog.view.setNeutralButtonVisible(false);
    this.dialog.view.setNegativeButtonText(android.R.string.cancel);
    this.dialog.view.setNegativeButtonListener(new NegativeClickListener(this));
    this.dialog.setContentView(this.dialog.view);
    // -2 is WRAP_CONTENT, so the window takes the size of its content in both directions.
    this.dialog.getWindow().setLayout(-2, -2);
  }

  public final CustomDialog getDialog()
  {
    return this.dialog;
  }

  public final AlertBuilder setBackgroundColor(int paramInt)
  {
    this.dialog.view.setBackgroundColor(paramInt);
    return this;
  }

  public final AlertBuilder setPositiveListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.positiveListener = paramOnClickListener;
    return this;
  }

  public final AlertBuilder setContentView(View paramView)
  {
    this.dialog.view.setContentView(paramView);
    return this;
  }

  /**
   * A null title is ignored and the current one is kept.
   */
  public final AlertBuilder setTitle(CharSequence paramCharSequence)
  {
    if (paramCharSequence != null)
      this.dialog.view.setTitle(paramCharSequence);
    return this;
  }

  public final AlertBuilder setTitleVisible(boolean paramBoolean)
  {
    this.dialog.view.setTitleVisible(paramBoolean);
    return this;
  }

  public final AlertBuilder setBottomBackgroundColor(int paramInt)
  {
    this.dialog.view.setBottomBackgroundColor(paramInt);
    return this;
  }

  public final AlertBuilder setNegativeListener(DialogInterface.OnClickListener paramOnClickListener)
  {
    this.negativeListener = paramOnClickListener;
    return this;
  }

  /**
   * Null content is ignored and the current text is kept.
   */
  public final AlertBuilder setTextContent(CharSequence paramCharSequence)
  {
    if (paramCharSequence != null)
      this.dialog.view.setTextContent(paramCharSequence);
    return this;
  }

  public final AlertBuilder setTitle(int paramInt)
  {
    this.dialog.view.setTitle(paramInt);
    return this;
  }

  public final AlertBuilder setTitleTextColor(int paramInt)
  {
    this.dialog.view.setTitleTextColor(paramInt);
    return this;
  }

  public final AlertBuilder setMessageColor(int paramInt)
  {
    this.dialog.view.setMessageColor(paramInt);
    return this;
  }

  public final AlertBuilder setPositiveButtonText(int paramInt)
  {
    this.dialog.view.setPositiveButtonText(paramInt);
    return this;
  }

  public final AlertBuilder setNegativeButtonTextColor(int paramInt)
  {
    this.dialog.view.setNegativeButtonTextColor(paramInt);
    return this;
  }

  public final AlertBuilder setNegativeButtonText(int paramInt)
  {
    this.dialog.view.setNegativeButtonText(paramInt);
    return this;
  }
}

package com.tortavan.waimai.app.widget.dialog;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

final class TipScrollContentTask
  implements Runnable
{
  private TortaVanDialogView tipView;
  private final TextView textView;

  TipScrollContentTask(TortaVanDialogView paramTortaVanTipDialogView, TextView paramTextView)
  {
    this.tipView = paramTortaVanTipDialogView;
    this.textView = paramTextView;
  }

  /**
   * Clears the current content, then puts the text view in a relative layout inside a scroll view
   * so long text can scroll; every level wraps content.
   */
  public final void run()
  {
    this.tipView.setContentView(null);
    ScrollView localScrollView = new ScrollView(this.tipView.getContext());
    RelativeLayout localRelativeLayout = new RelativeLayout(this.tipView.getContext());
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    localRelativeLayout.addView(this.textView, localLayoutParams1);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
    localScrollView.addView(localRelativeLayout, localLayoutParams);
    this.tipView.setContentView(localScrollView);
  }
}

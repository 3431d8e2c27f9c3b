package com.tortavan.waimai.app.widget.dialog;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

final class ScrollContentTask
  implements Runnable
{
  private TortaVanDialogView dialogView;
  private final TextView textView;

  ScrollContentTask(TortaVanDialogView paramTortaVanDialogView, TextView paramTextView)
  {
    this.dialogView = paramTortaVanDialogView;
    this.textView = paramTextView;
  }

  /**
   * Clears the current content, then puts the text view in a relative layout inside a scroll view
   * so long text can scroll; every level wraps content.
   */
  public final void run()
  {
    this.dialogView.setContentView(null);
    ScrollView localScrollView = new ScrollView(this.dialogView.getContext());
    RelativeLayout localRelativeLayout = new RelativeLayout(this.dialogView.getContext());
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    localRelativeLayout.addView(this.textView, localLayoutParams1);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
    localScrollView.addView(localRelativeLayout, localLayoutParams);
    this.dialogView.setContentView(localScrollView);
  }
}

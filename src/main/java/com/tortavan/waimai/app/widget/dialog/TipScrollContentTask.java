/*
 * Runnable that swaps the tip view's content for the given TextView, placed in a RelativeLayout
 * inside a ScrollView so that long text scrolls instead of stretching the dialog.
 */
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

  TipScrollContentTask(TortaVanDialogView tipView, TextView textView)
  {
    this.tipView = tipView;
    this.textView = textView;
  }

  public final void run()
  {
    this.tipView.setContentView(null);
    ScrollView scrollView = new ScrollView(this.tipView.getContext());
    RelativeLayout relativeLayout = new RelativeLayout(this.tipView.getContext());
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Adding throws IllegalStateException if the TextView already has a parent.
    relativeLayout.addView(this.textView, textParams);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The RelativeLayout is the ScrollView's only allowed direct child.
    scrollView.addView(relativeLayout, layoutParams);
    this.tipView.setContentView(scrollView);
  }
}

package com.tortavan.waimai.app.widget.dialog;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Runnable that replaces the dialog view's content with the given TextView, wrapped in a
 * RelativeLayout inside a ScrollView so that long text can scroll within the dialog.
 */
final class ScrollContentTask
  implements Runnable
{
  private TortaVanDialogView dialogView;
  private final TextView textView;

  ScrollContentTask(TortaVanDialogView dialogView, TextView textView)
  {
    this.dialogView = dialogView;
    this.textView = textView;
  }

  public final void run()
  {
    this.dialogView.setContentView(null);
    ScrollView scrollView = new ScrollView(this.dialogView.getContext());
    RelativeLayout relativeLayout = new RelativeLayout(this.dialogView.getContext());
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The TextView must have no parent yet, or addView throws IllegalStateException.
    relativeLayout.addView(this.textView, textParams);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // A ScrollView takes only one direct child, hence the RelativeLayout wrapper.
    scrollView.addView(relativeLayout, layoutParams);
    this.dialogView.setContentView(scrollView);
  }
}

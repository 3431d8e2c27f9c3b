package com.tortavan.waimai.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.util.DensityUtils;

/**
 * The view of a CustomDialog: a title, a content area and a row of negative, neutral and positive
 * buttons.
 */
public final class TortaVanDialogView extends LinearLayout
{
  private TextView titleView;
  private FrameLayout contentLayout;
  private TextView messageView;
  private int messageColor = Color.DKGRAY;
  private LinearLayout buttonLayout;
  private Button negativeButton;
  private Button neutralButton;
  private Button positiveButton;

  public TortaVanDialogView(Context paramContext)
  {
    super(paramContext);
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);
    int margin = DensityUtils.dip2px(paramContext, 16);
    setMinimumWidth(DensityUtils.dip2px(paramContext, 280));
    this.titleView = new TextView(paramContext);
    this.titleView.setId(R.id.dialog_title);
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    this.titleView.setTextColor(Color.BLACK);
    this.titleView.setPadding(margin, margin, margin, DensityUtils.dip2px(paramContext, 8));
    // Hidden until a title is set.
    this.titleView.setVisibility(View.GONE);
    addView(this.titleView, new LinearLayout.LayoutParams(-1, -2));
    this.contentLayout = new FrameLayout(paramContext);
    this.contentLayout.setId(R.id.dialog_content_layout);
    this.contentLayout.setPadding(margin, margin, margin, margin);
    addView(this.contentLayout, new LinearLayout.LayoutParams(-1, -2));
    this.buttonLayout = new LinearLayout(paramContext);
    this.buttonLayout.setId(R.id.dialog_btns);
    this.buttonLayout.setOrientation(HORIZONTAL);
    addView(this.buttonLayout, new LinearLayout.LayoutParams(-1, -2));
    this.negativeButton = addButton(R.id.negative_btn);
    this.neutralButton = addButton(0);
    this.positiveButton = addButton(R.id.positive_btn);
  }

  private Button addButton(int id)
  {
    Button button = new Button(getContext());
    if (id != 0)
      button.setId(id);
    this.buttonLayout.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
    return button;
  }

  public final void setTitle(CharSequence paramCharSequence)
  {
    this.titleView.setText(paramCharSequence);
    this.titleView.setVisibility(View.VISIBLE);
  }

  public final void setTitle(int paramInt)
  {
    setTitle(getContext().getText(paramInt));
  }

  public final void setTitleVisible(boolean paramBoolean)
  {
    this.titleView.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
  }

  public final void setTitleTextColor(int paramInt)
  {
    this.titleView.setTextColor(paramInt);
  }

  public final void setMessageColor(int paramInt)
  {
    this.messageColor = paramInt;
    if (this.messageView != null)
      this.messageView.setTextColor(paramInt);
  }

  /**
   * Replaces the content; null only clears it.
   */
  public final void setContentView(View paramView)
  {
    this.contentLayout.removeAllViews();
    if (paramView != null)
      this.contentLayout.addView(paramView, new FrameLayout.LayoutParams(-1, -2));
  }

  /**
   * Shows the text at once; a posted ScrollContentTask then moves it into a scroll view.
   */
  public final void setTextContent(CharSequence paramCharSequence)
  {
    TextView localTextView = new TextView(getContext());
    localTextView.setText(paramCharSequence);
    localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    localTextView.setTextColor(this.messageColor);
    this.messageView = localTextView;
    localTextView.setGravity(Gravity.CENTER_VERTICAL);
    setContentView(localTextView);
    post(new ScrollContentTask(this, localTextView));
  }

  public final void setBottomBackgroundColor(int paramInt)
  {
    this.buttonLayout.setBackgroundColor(paramInt);
  }

  public final void setPositiveButtonText(int paramInt)
  {
    this.positiveButton.setText(paramInt);
  }

  public final void setPositiveButtonListener(View.OnClickListener paramOnClickListener)
  {
    this.positiveButton.setOnClickListener(paramOnClickListener);
  }

  public final void setNegativeButtonText(int paramInt)
  {
    this.negativeButton.setText(paramInt);
  }

  public final void setNegativeButtonTextColor(int paramInt)
  {
    this.negativeButton.setTextColor(paramInt);
  }

  public final void setNegativeButtonListener(View.OnClickListener paramOnClickListener)
  {
    this.negativeButton.setOnClickListener(paramOnClickListener);
  }

  public final void setNeutralButtonText(CharSequence paramCharSequence)
  {
    this.neutralButton.setText(paramCharSequence);
  }

  public final void setNeutralButtonListener(View.OnClickListener paramOnClickListener)
  {
    this.neutralButton.setOnClickListener(paramOnClickListener);
  }

  public final void setNeutralButtonVisible(boolean paramBoolean)
  {
    this.neutralButton.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
  }
}

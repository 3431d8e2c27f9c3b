/*
 * Builds a dialog body in code as a vertical stack of a title, a one-child content frame and a row
 * of three equally weighted buttons, and then only forwards setter calls to those child views. The
 * message colour is stored as well as applied, so setMessageColor and setTextContent work in
 * either order. setTextContent builds a fresh TextView each call and hands it to setContentView,
 * which keeps at most one content child. All three buttons start visible and empty until the
 * caller sets their text and listeners.
 */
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
  /**
   * The last TextView built by setTextContent; it is null before the first call, and then
   * setMessageColor only stores the colour.
   */
  private TextView messageView;
  /**
   * Stored so that a message created later by setTextContent picks up a colour set earlier.
   */
  private int messageColor = Color.DKGRAY;
  private LinearLayout buttonLayout;
  private Button negativeButton;
  private Button neutralButton;
  private Button positiveButton;

  public TortaVanDialogView(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);
    // One spacing value from DensityUtils.dip2px, used for the title's left, top and right padding
    // and for all four sides of the content.
    int margin = DensityUtils.dip2px(context, 16);
    // Keeps the dialog from shrinking below this width when its title, content and buttons are
    // narrow.
    setMinimumWidth(DensityUtils.dip2px(context, 280));
    this.titleView = new TextView(context);
    this.titleView.setId(R.id.dialog_title);
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    this.titleView.setTextColor(Color.BLACK);
    // The bottom padding is smaller than the others because the content frame below adds its own
    // top padding.
    this.titleView.setPadding(margin, margin, margin, DensityUtils.dip2px(context, 8));
    // Hidden until a title is set.
    this.titleView.setVisibility(View.GONE);
    // The order of these addView calls fixes the top-to-bottom order: title, content, buttons.
    addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.contentLayout = new FrameLayout(context);
    this.contentLayout.setId(R.id.dialog_content_layout);
    this.contentLayout.setPadding(margin, margin, margin, margin);
    addView(this.contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.buttonLayout = new LinearLayout(context);
    this.buttonLayout.setId(R.id.dialog_btns);
    this.buttonLayout.setOrientation(HORIZONTAL);
    addView(this.buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // Creation order fixes the left-to-right order of the buttons: negative, neutral, positive.
    this.negativeButton = addButton(R.id.negative_btn);
    // An id of 0 makes addButton skip setId, so only the negative and positive buttons can be
    // found by id.
    this.neutralButton = addButton(0);
    this.positiveButton = addButton(R.id.positive_btn);
  }

  private Button addButton(int id)
  {
    Button button = new Button(getContext());
    if (id != 0)
      button.setId(id);
    // Width 0 with weight 1 splits the row evenly; for example, a 300 px row gives each button 100
    // px, and -2 is WRAP_CONTENT for the height.
    this.buttonLayout.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
    return button;
  }

  public final void setTitle(CharSequence title)
  {
    this.titleView.setText(title);
    // Any setTitle call reveals the title, even for empty text; setTitleVisible(false) hides it
    // again.
    this.titleView.setVisibility(View.VISIBLE);
  }

  public final void setTitle(int resId)
  {
    // getText keeps any styling spans from the string resource, where getString would drop them.
    setTitle(getContext().getText(resId));
  }

  public final void setTitleVisible(boolean visible)
  {
    this.titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void setTitleTextColor(int color)
  {
    this.titleView.setTextColor(color);
  }

  public final void setMessageColor(int color)
  {
    this.messageColor = color;
    if (this.messageView != null)
      this.messageView.setTextColor(color);
  }

  /**
   * Replaces the content; null only clears it.
   */
  public final void setContentView(View view)
  {
    // Clearing first keeps the frame at a single child, and a null view leaves it empty.
    this.contentLayout.removeAllViews();
    if (view != null)
      this.contentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
  }

  /**
   * Shows the text at once; a posted ScrollContentTask then moves it into a scroll view.
   */
  public final void setTextContent(CharSequence text)
  {
    TextView textView = new TextView(getContext());
    textView.setText(text);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    textView.setTextColor(this.messageColor);
    // Kept so that a later setMessageColor recolours this message as well.
    this.messageView = textView;
    textView.setGravity(Gravity.CENTER_VERTICAL);
    setContentView(textView);
    // post defers the task to the UI thread's queue, so it runs only after setTextContent has
    // returned.
    post(new ScrollContentTask(this, textView));
  }

  public final void setBottomBackgroundColor(int color)
  {
    // Colours the whole button row behind the three buttons.
    this.buttonLayout.setBackgroundColor(color);
  }

  public final void setPositiveButtonText(int resId)
  {
    this.positiveButton.setText(resId);
  }

  public final void setPositiveButtonListener(View.OnClickListener listener)
  {
    this.positiveButton.setOnClickListener(listener);
  }

  public final void setNegativeButtonText(int resId)
  {
    this.negativeButton.setText(resId);
  }

  public final void setNegativeButtonTextColor(int color)
  {
    this.negativeButton.setTextColor(color);
  }

  public final void setNegativeButtonListener(View.OnClickListener listener)
  {
    this.negativeButton.setOnClickListener(listener);
  }

  public final void setNeutralButtonText(CharSequence text)
  {
    this.neutralButton.setText(text);
  }

  public final void setNeutralButtonListener(View.OnClickListener listener)
  {
    this.neutralButton.setOnClickListener(listener);
  }

  public final void setNeutralButtonVisible(boolean visible)
  {
    // GONE rather than INVISIBLE drops the neutral button's weight, so the two remaining buttons
    // split the row in halves.
    this.neutralButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}

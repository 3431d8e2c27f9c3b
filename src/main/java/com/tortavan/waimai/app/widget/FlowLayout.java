/*
 * onMeasure sorts the visible children into lines and adds up their heights; onLayout then places
 * each line's children from the left padding, so layout relies on the lines left by the last
 * measure. Spacing changed through the setters is used at the next measure and layout, because the
 * setters do not start either one. When the width is unspecified, every child goes on one line and
 * the view takes that line's width.
 */
package com.tortavan.waimai.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next child no longer fits
 * the width.
 */
public class FlowLayout extends ViewGroup
{
  private int horizontalSpacing = 0;
  private int verticalSpacing = 0;
  private List<FlowLine> lines = new ArrayList<FlowLine>();
  /**
   * The content width the lines were built for, checked again in onLayout.
   */
  private int lineWidth;

  public FlowLayout(Context context)
  {
    super(context);
  }

  public FlowLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setHorizontalSpacing(int spacing)
  {
    this.horizontalSpacing = spacing;
  }

  public void setVerticalSpacing(int spacing)
  {
    this.verticalSpacing = spacing;
  }

  /**
   * A child joins the current line while its width plus the spacing fits what is left; a child
   * wider than the whole line gets a line of its own.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    this.lineWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
    // The lines are rebuilt from scratch on every measure.
    this.lines.clear();
    FlowLine line = null;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE)
        continue;
      ViewGroup.LayoutParams lp = child.getLayoutParams();
      // Children are given an unspecified height, so their height never depends on this view's
      // height.
      child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
          getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
      // With lineWidth 300, spacing 10 and a line of two children whose totalWidth is 200, a 90px
      // child gives 200 + 20 + 90 = 310 > 300 and starts a new line, while an 80px child fits at
      // exactly 300.
      if ((line == null) || ((!unlimited) && (line.getViewCount() > 0)
          && (line.totalWidth + line.getViewCount() * this.horizontalSpacing + child.getMeasuredWidth() > this.lineWidth)))
      {
        line = new FlowLine(this);
        this.lines.add(line);
      }
      line.addView(child);
      widest = Math.max(widest, line.totalWidth + (line.getViewCount() - 1) * this.horizontalSpacing);
    }
    int height = getPaddingTop() + getPaddingBottom();
    // Vertical spacing goes only between lines, not above the first line or below the last.
    for (int i = 0; i < this.lines.size(); i++)
      height += this.lines.get(i).maxHeight + (i > 0 ? this.verticalSpacing : 0);
    if (unlimited)
      this.lineWidth = widest;
    // Any width that is not unspecified uses the full spec size, even under AT_MOST.
    int width = unlimited ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int top = getPaddingTop();
    for (FlowLine line : this.lines)
    {
      int left = getPaddingLeft();
      for (View child : line.views)
      {
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        left += child.getMeasuredWidth() + this.horizontalSpacing;
      }
      // Children are aligned to the top of their line, so shorter ones leave space below them.
      top += line.maxHeight + this.verticalSpacing;
    }
    // Lines were built for another width than the one given now: break them again.
    if ((!this.lines.isEmpty()) && (r - l - getPaddingLeft() - getPaddingRight() != this.lineWidth))
      post(new LayoutRequester(this.lines.get(0)));
  }
}

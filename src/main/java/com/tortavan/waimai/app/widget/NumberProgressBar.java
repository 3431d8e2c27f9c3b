/*
 * The reached line runs from the left padding to a point set by progress over max, the percentage
 * text follows after a gap, and the unreached line fills the rest up to the right padding. The
 * setters store only checked values and then redraw; onDraw works out every position from the
 * current size on each draw.
 */
package com.tortavan.waimai.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View
{
  private int max = 100;
  private int progress = 0;
  private Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public NumberProgressBar(Context context)
  {
    this(context, null);
  }

  public NumberProgressBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    this.reachedPaint.setColor(Color.rgb(255, 136, 0));
    this.reachedPaint.setStrokeWidth(2 * density);
    this.unreachedPaint.setColor(Color.rgb(204, 204, 204));
    this.unreachedPaint.setStrokeWidth(1 * density);
    this.textPaint.setColor(Color.rgb(255, 136, 0));
    this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10F, context.getResources().getDisplayMetrics()));
  }

  public void setMax(int max)
  {
    // Values of 0 or less are ignored, so max stays above 0 and the divisions in onDraw never
    // divide by zero.
    if (max > 0)
    {
      this.max = max;
      invalidate();
    }
  }

  /**
   * Values outside 0..max are ignored.
   */
  public void setProgress(int progress)
  {
    // The check uses the current max, so to raise both values, call setMax before setProgress or
    // the new progress is dropped.
    if ((progress >= 0) && (progress <= this.max))
    {
      this.progress = progress;
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The height is one line of text plus padding; the width is the spec size as given.
    int height = (int) (this.textPaint.descent() - this.textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The multiplication is done as long so that large progress values cannot overflow before the
    // division: progress 37 of max 120 gives 3700 / 120 = 30%.
    String text = (int) (this.progress * 100L / this.max) + "%";
    float textWidth = this.textPaint.measureText(text);
    float gap = textWidth / 4;
    float left = getPaddingLeft();
    // Room left for the bar after removing the text and a gap of a quarter of the text width on
    // each side.
    float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
    float reachedEnd = left + width * this.progress / this.max;
    float centerY = getHeight() / 2F;
    if (this.progress > 0)
      canvas.drawLine(left, centerY, reachedEnd, centerY, this.reachedPaint);
    canvas.drawText(text, reachedEnd + gap, centerY - (this.textPaint.descent() + this.textPaint.ascent()) / 2, this.textPaint);
    float unreachedStart = reachedEnd + textWidth + 2 * gap;
    // At full progress this start equals the right edge, so no unreached line is drawn.
    if (unreachedStart < getWidth() - getPaddingRight())
      canvas.drawLine(unreachedStart, centerY, getWidth() - getPaddingRight(), centerY, this.unreachedPaint);
  }
}

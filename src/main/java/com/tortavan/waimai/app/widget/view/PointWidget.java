/*
 * Draws count circles in one centred row, with the one at point white and the rest grey. Both
 * setters redraw at once.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot lit.
 */
public class PointWidget extends View
{
  private int count;
  private int point;
  /**
   * Three density-independent pixels, converted once at construction.
   */
  private final float radius;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PointWidget(Context context)
  {
    this(context, null);
  }

  public PointWidget(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.radius = 3 * context.getResources().getDisplayMetrics().density;
  }

  public int getCount()
  {
    return this.count;
  }

  public void setCount(int count)
  {
    this.count = count;
    // A new count moves the lit dot back to the first page.
    this.point = 0;
    invalidate();
  }

  public void setPoint(int point)
  {
    this.point = point;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // Centres are three radii apart. At density 2, the radius is 6 and the gap 18, so in a 100 px
    // view three dots sit at 32, 50 and 68.
    float gap = this.radius * 3;
    float x = (getWidth() - (this.count - 1) * gap) / 2;
    for (int i = 0; i < this.count; i++)
    {
      // A point outside 0 to count - 1 leaves every dot grey.
      this.paint.setColor(i == this.point ? Color.WHITE : Color.GRAY);
      canvas.drawCircle(x + i * gap, getHeight() / 2F, this.radius, this.paint);
    }
  }
}

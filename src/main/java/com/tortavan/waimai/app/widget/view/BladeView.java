/*
 * Draws 27 index labels, each in an equal horizontal band of the view's height, and maps a touch's
 * y position to the band beneath it. The listener fires only when the chosen index changes, and
 * the choice resets when the gesture ends.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of "#" and the letters A to Z. Touching or sliding over it reports the
 * letter under the finger, once per letter change.
 */
public class BladeView extends View
{
  private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
      "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

  private StringCallback itemClickListener;
  /**
   * Index of the last reported label, or -1 when no gesture is active; this is what suppresses
   * repeat reports while the finger stays in one band.
   */
  private int choose = -1;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BladeView(Context context)
  {
    this(context, null);
  }

  public BladeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setColor(Color.GRAY);
    this.paint.setTextAlign(Paint.Align.CENTER);
    this.paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
  }

  public void setOnItemClickListener(StringCallback listener)
  {
    this.itemClickListener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // Each band gets an equal share of the height; for example, a 540 px view gives 20 px per
    // label.
    float itemHeight = getHeight() / (float) LETTERS.length;
    for (int i = 0; i < LETTERS.length; i++)
      canvas.drawText(LETTERS[i], getWidth() / 2F, itemHeight * (i + 1) - (itemHeight - this.paint.getTextSize()) / 2, this.paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // A 540 px view with y = 45 gives 45 / 540 * 27 = 2.25, which truncates to 2, "B". A y
    // slightly above the view truncates toward zero and picks "#".
    int index = (int) (event.getY() / getHeight() * LETTERS.length);
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_MOVE:
      // Rejects indexes outside the labels, which happen when the finger slides above or below the
      // view.
      if ((index != this.choose) && (index >= 0) && (index < LETTERS.length))
      {
        this.choose = index;
        if (this.itemClickListener != null)
          this.itemClickListener.onResult(LETTERS[index]);
      }
      break;
    default:
      // Up, cancel and other actions clear the choice, so the next touch on the same letter is
      // reported again.
      this.choose = -1;
      break;
    }
    // Returning true keeps move events coming for the rest of the gesture.
    return true;
  }
}

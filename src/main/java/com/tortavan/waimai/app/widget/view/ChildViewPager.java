/*
 * Coordinates touch handling with its parent through requestDisallowInterceptTouchEvent: it claims
 * the gesture on down, releases it as soon as the drag turns mainly vertical, and on up fires the
 * tap callback if the finger stayed within the touch slop. Every event still reaches ViewPager's
 * own handling, so paging is unchanged.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager for use inside a scrolling parent: it keeps horizontal drags to itself, and a tap
 * (a touch that ends where it began) is reported to the single-touch listener.
 */
public class ChildViewPager extends ViewPager
{
  private ActionCallback singleTouchListener;
  private float downX;
  private float downY;
  /**
   * The system's scaled touch slop, the distance in pixels under which a movement still counts as
   * a tap.
   */
  private final int touchSlop;

  public ChildViewPager(Context context)
  {
    this(context, null);
  }

  public ChildViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setOnSingleTouchListener(ActionCallback listener)
  {
    this.singleTouchListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.downX = event.getX();
      this.downY = event.getY();
      // Blocks the parent from stealing the gesture until the direction is known.
      getParent().requestDisallowInterceptTouchEvent(true);
      break;
    case MotionEvent.ACTION_MOVE:
      // A mainly vertical drag is handed back to the parent.
      if (Math.abs(event.getY() - this.downY) > Math.abs(event.getX() - this.downX))
        getParent().requestDisallowInterceptTouchEvent(false);
      break;
    case MotionEvent.ACTION_UP:
      // Both axes must stay under the slop; with a slop of 16 px, a lift 10 px right and 20 px
      // down is not a tap.
      if ((this.singleTouchListener != null) && (Math.abs(event.getX() - this.downX) < this.touchSlop)
          && (Math.abs(event.getY() - this.downY) < this.touchSlop))
        this.singleTouchListener.onAction();
      break;
    }
    return super.onTouchEvent(event);
  }
}

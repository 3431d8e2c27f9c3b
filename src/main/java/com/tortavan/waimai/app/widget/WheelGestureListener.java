/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly by the finger
 * distance. A fling starts the wheel's scroller and leaves the later steps to its message handler.
 * A touch-down while scrolling stops the scroller and drops pending messages. It reads and writes
 * the wheel's scrolling fields directly.
 */
package com.tortavan.waimai.app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
  private WheelView wheelView;

  WheelGestureListener(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  public final boolean onDown(MotionEvent e)
  {
    boolean bool = true;
    // The down event is claimed only while a scroll is running, and false is returned otherwise.
    if (this.wheelView.isScrollingPerformed)
    {
      this.wheelView.scroller.forceFinished(true);
      this.wheelView.clearMessages();
    }
    else
      bool = false;
    return bool;
  }

  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Absolute pixel position: item 3, height 50, offset 10 gives 160.
    this.wheelView.lastScrollY = (this.wheelView.currentItem * this.wheelView.getItemHeight() + this.wheelView.scrollingOffset);
    int i;
    // A cyclic wheel may fling without bound both ways, and a plain one only between 0 and its
    // total item height.
    if (this.wheelView.isCyclic)
      i = Integer.MAX_VALUE;
    else
      i = this.wheelView.adapter.getItemsCount() * this.wheelView.getItemHeight();
    int k = this.wheelView.isCyclic ? -i : 0;
    // Velocity is negated to match the scroller's direction and halved to damp the fling.
    this.wheelView.scroller.fling(0, this.wheelView.lastScrollY, 0, (int)(-velocityY) / 2, 0, 0, k, i);
    // Message what 0 makes the handler justify once the scroller finishes.
    this.wheelView.setNextMessage(0);
    return true;
  }

  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    this.wheelView.startScrolling();
    this.wheelView.doScroll((int)(-distanceY));
    return true;
  }
}

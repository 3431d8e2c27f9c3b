/*
 * Steps the wheel's scroller animation one message at a time. It applies the movement since the
 * last step and reposts the same message until the scroller finishes. It then justifies for what 0
 * and finishes scrolling otherwise.
 */
package com.tortavan.waimai.app.widget;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler
{
  private WheelView wheelView;

  WheelScrollHandler(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  public final void handleMessage(Message msg)
  {
    this.wheelView.scroller.computeScrollOffset();
    int i = this.wheelView.scroller.getCurrY();
    // Delta is last minus current: last 160 and current 140 gives doScroll(20).
    int j = this.wheelView.lastScrollY - i;
    this.wheelView.lastScrollY = i;
    if (j != 0)
      this.wheelView.doScroll(j);
    // Once the current position reaches the final one, the scroller is forced to finish so the
    // loop ends.
    if (Math.abs(i - this.wheelView.scroller.getFinalY()) <= 0)
    {
      this.wheelView.scroller.getFinalY();
      this.wheelView.scroller.forceFinished(true);
    }
    if (!this.wheelView.scroller.isFinished())
      this.wheelView.animationHandler.sendEmptyMessage(msg.what);
    else if (msg.what == 0)
      this.wheelView.justify();
    else
      this.wheelView.finishScrolling();
  }
}

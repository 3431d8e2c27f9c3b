/*
 * Each run moves the PullToRefreshView header's top margin one step closer to the target and
 * reposts itself until ten steps are done.
 */
package com.tortavan.waimai.app.widget.view;

import android.widget.LinearLayout;

/**
 * Moves the header's top margin of a PullToRefreshView from one value to another in even steps
 * on the view's handler.
 */
final class MarginAnimator implements Runnable
{
  private static final int STEPS = 10;
  private static final long FRAME_DELAY = 16L;

  private final PullToRefreshView view;
  private final int from;
  private final int to;
  private int step;

  MarginAnimator(PullToRefreshView view, int from, int to)
  {
    this.view = view;
    this.from = from;
    this.to = to;
  }

  final void start()
  {
    // Resets the counter so that start replays the whole animation; the first frame runs without
    // delay.
    this.step = 0;
    this.view.handler.post(this);
  }

  @Override
  public final void run()
  {
    this.step++;
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.view.headerView.getLayoutParams();
    // Integer steps: from 0 to -55, step 3 gives -165 / 10 = -16, and step 10 always lands exactly
    // on to.
    lp.topMargin = this.from + (this.to - this.from) * this.step / STEPS;
    this.view.headerView.setLayoutParams(lp);
    this.view.invalidate();
    // Ten steps with 16 ms between reposts take about 144 ms after the first frame.
    if (this.step < STEPS)
      this.view.handler.postDelayed(this, FRAME_DELAY);
  }
}

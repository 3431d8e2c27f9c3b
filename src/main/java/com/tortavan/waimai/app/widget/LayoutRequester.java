/*
 * Runnable that asks the flow layout owning the given line for a new layout pass.
 */
package com.tortavan.waimai.app.widget;

final class LayoutRequester
  implements Runnable
{
  private FlowLine line;

  LayoutRequester(FlowLine line)
  {
    this.line = line;
  }

  public final void run()
  {
    this.line.flowLayout.requestLayout();
  }
}

/*
 * Holds the views placed on one row of a flow layout, keeping their summed measured width and the
 * tallest measured height so the row can be sized and placed as a unit.
 */
package com.tortavan.waimai.app.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class FlowLine
{
  final FlowLayout flowLayout;
  int totalWidth;
  int maxHeight;
  List<View> views;

  FlowLine(FlowLayout flowLayout)
  {
    this.flowLayout = flowLayout;
    this.totalWidth = 0;
    this.maxHeight = 0;
    this.views = new ArrayList();
  }

  public final int getViewCount()
  {
    return this.views.size();
  }

  /**
   * Reads the measured size, so the view must already have been measured. With heights 40 then 30,
   * maxHeight stays 40.
   */
  public final void addView(View view)
  {
    this.views.add(view);
    this.totalWidth += view.getMeasuredWidth();
    int i = view.getMeasuredHeight();
    this.maxHeight = this.maxHeight >= i ? this.maxHeight : i;
  }
}

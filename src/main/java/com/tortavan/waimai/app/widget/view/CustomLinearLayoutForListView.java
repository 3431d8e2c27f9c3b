/*
 * Adds one child for every adapter row, with no recycling; it registers no data observer, so
 * callers must call refresh after the data changes.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows every row of an adapter, for lists placed inside a scroll
 * view. The rows are built again on each refresh.
 */
public class CustomLinearLayoutForListView extends LinearLayout
{
  private BaseAdapter adapter;

  public CustomLinearLayoutForListView(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
  }

  public CustomLinearLayoutForListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setAdapter(BaseAdapter adapter)
  {
    this.adapter = adapter;
    refresh();
  }

  public void refresh()
  {
    // Clearing first means a null adapter leaves the layout empty.
    removeAllViews();
    if (this.adapter == null)
      return;
    for (int i = 0; i < this.adapter.getCount(); i++)
      addView(this.adapter.getView(i, null, this));
  }
}

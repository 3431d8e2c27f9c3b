package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontal list: the adapter's views are placed side by side from the scroll position on, and
 * the list scrolls and flings sideways. A tap on an item is reported as an item click.
 */
public class HorizontialListView extends AdapterView<ListAdapter>
{
  ListAdapter adapter;
  private boolean dataChanged = false;
  int scrollPosition = 0;
  int maxScroll = Integer.MAX_VALUE;
  int firstIndex = 0;
  final Scroller scroller;
  private final GestureDetector gestureDetector;
  private final DataSetObserver dataObserver = new ListDataObserver(this);

  public HorizontialListView(Context context)
  {
    this(context, null);
  }

  public HorizontialListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.scroller = new Scroller(context);
    this.gestureDetector = new GestureDetector(context, new ListGestureListener(this));
  }

  @Override
  public ListAdapter getAdapter()
  {
    return this.adapter;
  }

  @Override
  public void setAdapter(ListAdapter adapter)
  {
    if (this.adapter != null)
      this.adapter.unregisterDataSetObserver(this.dataObserver);
    this.adapter = adapter;
    if (adapter != null)
      adapter.registerDataSetObserver(this.dataObserver);
    reset();
  }

  @Override
  public View getSelectedView()
  {
    return null;
  }

  @Override
  public void setSelection(int position)
  {
  }

  final void setDataChanged(boolean changed)
  {
    this.dataChanged = changed;
  }

  /**
   * Back to the start, with no views.
   */
  final synchronized void reset()
  {
    this.scrollPosition = 0;
    this.maxScroll = Integer.MAX_VALUE;
    this.firstIndex = 0;
    removeAllViewsInLayout();
    requestLayout();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    return this.gestureDetector.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
  }

  @Override
  protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    if (this.adapter == null)
      return;
    if (this.dataChanged)
    {
      this.dataChanged = false;
      this.maxScroll = Integer.MAX_VALUE;
    }
    if (this.scroller.computeScrollOffset())
      this.scrollPosition = this.scroller.getCurrX();
    this.scrollPosition = Math.max(0, Math.min(this.scrollPosition, this.maxScroll));
    removeAllViewsInLayout();
    int width = right - left;
    int height = bottom - top;
    int x = 0;
    this.firstIndex = -1;
    int count = this.adapter.getCount();
    int i = 0;
    for (; (i < count) && (x - this.scrollPosition < width); i++)
    {
      View child = this.adapter.getView(i, null, this);
      child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
      int childWidth = child.getMeasuredWidth();
      if (x + childWidth - this.scrollPosition > 0)
      {
        if (this.firstIndex < 0)
          this.firstIndex = i;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null)
          params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInLayout(child, -1, params, true);
        child.layout(x - this.scrollPosition, 0, x + childWidth - this.scrollPosition, child.getMeasuredHeight());
      }
      x += childWidth;
    }
    // Once the last item has been placed, the list cannot scroll past it.
    if (i == count)
    {
      this.maxScroll = Math.max(0, x - width);
      this.scrollPosition = Math.min(this.scrollPosition, this.maxScroll);
    }
    if (!this.scroller.isFinished())
      post(new LayoutRequestRunnable(this));
  }
}

/*
 * Registers itself as its own scroll listener. onScroll maps the first visible position to a
 * section through the SectionedAdapter and stores it in currentSection, and dispatchDraw paints
 * that section's header over the rows on every frame. With any other adapter both steps return
 * early and it acts as a plain ListView. An external setOnScrollListener call replaces this
 * listener and stops section tracking.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a SectionedAdapter: the header of the section at the top stays pinned there, and
 * the listener is told whenever that section changes.
 */
public class FatListView extends ListView implements AbsListView.OnScrollListener
{
  private IndexListener sectionChangedListener;
  /**
   * Starts at 0, so the listener is not told about the first section, only about later changes.
   */
  private int currentSection = 0;
  /**
   * The header view is reused between frames as the adapter's convert view, avoiding a new view on
   * every draw.
   */
  private View pinnedHeader;

  public FatListView(Context context)
  {
    super(context);
    setOnScrollListener(this);
  }

  public FatListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOnScrollListener(this);
  }

  public void setOnSectionChangedListener(IndexListener listener)
  {
    this.sectionChangedListener = listener;
  }

  public int getCurrentSection()
  {
    return this.currentSection;
  }

  private SectionedAdapter getSectionedAdapter()
  {
    ListAdapter adapter = getAdapter();
    return adapter instanceof SectionedAdapter ? (SectionedAdapter) adapter : null;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    SectionedAdapter adapter = getSectionedAdapter();
    // Skips positions past the adapter's count, which can be reported when the list has extra
    // views beyond the adapter's rows.
    if ((adapter == null) || (adapter.getCount() == 0) || (firstVisibleItem >= adapter.getCount()))
      return;
    int section = adapter.getSectionForPosition(firstVisibleItem);
    if (section != this.currentSection)
    {
      this.currentSection = section;
      if (this.sectionChangedListener != null)
        this.sectionChangedListener.onIndexChanged(section);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  /**
   * Draws the current section's header over the top row; the next section's header pushes it up.
   */
  @Override
  protected void dispatchDraw(Canvas canvas)
  {
    // Rows are drawn first so that the header lands on top of them.
    super.dispatchDraw(canvas);
    SectionedAdapter adapter = getSectionedAdapter();
    if ((adapter == null) || (adapter.getCount() == 0) || (getChildCount() == 0))
      return;
    this.pinnedHeader = adapter.getSectionHeaderView(this.currentSection, this.pinnedHeader);
    // A fresh header view may have no layout params, which measure needs.
    if (this.pinnedHeader.getLayoutParams() == null)
      this.pinnedHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // Exact list width and unlimited height, so the header takes its natural height.
    this.pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    this.pinnedHeader.layout(0, 0, getWidth(), this.pinnedHeader.getMeasuredHeight());
    int offset = 0;
    int next = getFirstVisiblePosition() + 1;
    // Only pushes when the row right after the first visible one starts a new section; child 1 is
    // taken to be that row.
    if ((getChildCount() > 1) && (next < adapter.getCount()) && adapter.isSectionHeader(next))
      offset = Math.min(0, getChildAt(1).getTop() - this.pinnedHeader.getMeasuredHeight());
    // save and restore keep the translation from leaking into later drawing.
    canvas.save();
    canvas.translate(0, offset);
    this.pinnedHeader.draw(canvas);
    canvas.restore();
  }
}

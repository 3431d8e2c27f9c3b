/*
 * Keeps an opened flag and shows or hides the second child to match it. trackDrag is shared by
 * interception and touch handling: it records where a press on the handle began and when it passed
 * the slop. onTouchEvent then opens or closes on release according to the drag direction. open and
 * close always request layout and notify their listener, even when the state does not change, and
 * onMeasure lifts the height limit while the drawer is open.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Drawer that opens downwards: the first child is the handle, the second the content below it.
 * Closed, only the handle shows; dragging the handle down opens it and dragging up closes it.
 * Open, it grows past its given height to fit the content.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout
{
  /**
   * Reflects only the last open or close call; it can disagree with the content's visibility if
   * the children are changed by other code.
   */
  private boolean opened = false;
  private ShowCallback scrollListener;
  private ShowButtonListener openListener;
  private HideButtonListener closeListener;
  private float downY;
  /**
   * True from the moment a press on the handle moves past the slop until the release that follows.
   */
  private boolean dragging;
  private final int touchSlop;

  public MultiDirectionSlidingDrawer(Context context)
  {
    this(context, null);
  }

  public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Starts closed for inflated layouts; children added in code later are not hidden here.
    if (getChildCount() > 1)
      getChildAt(1).setVisibility(View.GONE);
  }

  public void setOnDrawerScrollListener(ShowCallback listener)
  {
    this.scrollListener = listener;
  }

  public void setOnDrawerOpenListener(ShowButtonListener listener)
  {
    this.openListener = listener;
  }

  public void setOnDrawerCloseListener(HideButtonListener listener)
  {
    this.closeListener = listener;
  }

  public boolean isOpened()
  {
    return this.opened;
  }

  /**
   * Shows the content again: the drawer starts moving and opens.
   */
  public void refresh()
  {
    if (this.scrollListener != null)
      this.scrollListener.show();
    open();
  }

  private void open()
  {
    // With fewer than two children, only the flag changes and listeners are still told.
    if (getChildCount() > 1)
      getChildAt(1).setVisibility(View.VISIBLE);
    this.opened = true;
    requestLayout();
    if (this.openListener != null)
      this.openListener.show();
  }

  public void close()
  {
    if (getChildCount() > 1)
      getChildAt(1).setVisibility(View.GONE);
    this.opened = false;
    requestLayout();
    if (this.closeListener != null)
      this.closeListener.hide();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (this.opened)
    {
      View parent = (View) getParent();
      // While open, the given height is replaced by at most the parent's height, or by no limit if
      // the parent has not been laid out, so the content can fit.
      heightMeasureSpec = parent != null && parent.getHeight() > 0 ? MeasureSpec.makeMeasureSpec(parent.getHeight(), MeasureSpec.AT_MOST)
          : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * A vertical drag that starts on the handle is taken from the children.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    trackDrag(event);
    // Children see taps until a drag starts; once this returns true they get a cancel, and later
    // events go to onTouchEvent.
    return this.dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    trackDrag(event);
    // A release without a drag is ignored, so a plain tap on the handle neither opens nor closes.
    if ((event.getAction() == MotionEvent.ACTION_UP) && this.dragging)
    {
      this.dragging = false;
      // With a slop of 8 px, a press at y 10, a move to 19 and a release at 60 opens a closed
      // drawer. A downward drag on an open drawer does nothing.
      if ((event.getY() > this.downY) && !this.opened)
        open();
      else if ((event.getY() < this.downY) && this.opened)
        close();
    }
    // Keeps receiving the gesture only when it began on the handle; a press elsewhere returns
    // false, so no further events of that gesture arrive.
    return this.downY >= 0;
  }

  private void trackDrag(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      View handle = getChildAt(0);
      this.dragging = false;
      // Only presses above the handle's bottom edge count; -1 marks the gesture as not draggable.
      this.downY = (handle != null) && (event.getY() < handle.getBottom()) ? event.getY() : -1;
      break;
    case MotionEvent.ACTION_MOVE:
      // The scroll listener is told once per drag, when the slop is first passed.
      if ((!this.dragging) && (this.downY >= 0) && (Math.abs(event.getY() - this.downY) > this.touchSlop))
      {
        this.dragging = true;
        if (this.scrollListener != null)
          this.scrollListener.show();
      }
      break;
    }
  }
}

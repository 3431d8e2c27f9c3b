/*
 * The wheel's state is an index, currentItem, and a pixel offset, scrollingOffset, that shifts
 * every row from its rest position. Touches go to a GestureDetector with a WheelGestureListener,
 * and the package-private fields and methods sit beside it and WheelScrollHandler for use outside
 * this class. doScroll turns whole item heights of offset into index changes, justify snaps what
 * is left to 0 or a full item, and finishScrolling tells the finished listeners once per scroll.
 */
package com.tortavan.waimai.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the current item sits in the middle row, and dragging or flinging moves
 * the items, after which the wheel settles on the nearest one.
 */
public class WheelView extends View
{
  private static final int VISIBLE_ITEMS = 5;

  private static final int SCROLLING_DURATION = 400;

  WheelAdapter adapter;
  int currentItem = 0;
  /**
   * Positive values move the rows down, toward earlier items; after doScroll its size stays below
   * one item except past either end.
   */
  int scrollingOffset;
  /**
   * Set by startScrolling and cleared by finishScrolling; the finished listeners fire only when it
   * was set.
   */
  boolean isScrollingPerformed;
  boolean isCyclic = false;
  int lastScrollY;
  Scroller scroller;
  Handler animationHandler = new WheelScrollHandler(this);

  private int itemHeight;
  private Paint textPaint;
  private GestureDetector gestureDetector;
  private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
  private List<OnScrollFinishedListener> finishedListeners = new ArrayList<OnScrollFinishedListener>();

  public WheelView(Context context)
  {
    super(context);
    init(context);
  }

  public WheelView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    this.gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
    this.gestureDetector.setIsLongpressEnabled(false);
    this.scroller = new Scroller(context, new DecelerateInterpolator());
    this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18F, context.getResources().getDisplayMetrics()));
    // With 18sp at density 2, the text is 36px and an item is 79px.
    this.itemHeight = (int) (this.textPaint.getTextSize() * 2.2F);
  }

  public final WheelAdapter getAdapter()
  {
    return this.adapter;
  }

  public final void setAdapter(WheelAdapter adapter)
  {
    this.adapter = adapter;
    invalidate();
  }

  public final void addChangingListener(OnWheelChangedListener listener)
  {
    this.changingListeners.add(listener);
  }

  /**
   * The listener is told each time a scroll of the wheel comes to rest.
   */
  public final void addChangingListener(OnScrollFinishedListener listener)
  {
    this.finishedListeners.add(listener);
  }

  public final int getCurrentItem()
  {
    return this.currentItem;
  }

  /**
   * An index outside the items is ignored.
   */
  public final void setCurrentItem(int index)
  {
    if ((this.adapter == null) || (index < 0) || (index >= this.adapter.getItemsCount()))
      return;
    // The offset is reset even when the index does not change, so this call also snaps the rows
    // back to rest.
    this.scrollingOffset = 0;
    if (index != this.currentItem)
    {
      int old = this.currentItem;
      this.currentItem = index;
      for (OnWheelChangedListener listener : this.changingListeners)
        listener.onChanged(this, old, index);
    }
    invalidate();
  }

  final int getItemHeight()
  {
    return this.itemHeight;
  }

  /**
   * Moves the items by delta pixels; every whole item height passed changes the current item.
   */
  final void doScroll(int delta)
  {
    if ((this.adapter == null) || (this.adapter.getItemsCount() == 0))
      return;
    this.scrollingOffset += delta;
    // Integer division drops the partial item: with itemHeight 80, currentItem 5 and offset 170,
    // count is 2 and pos is 3; an offset of -170 gives count -2 and pos 7.
    int count = this.scrollingOffset / this.itemHeight;
    int pos = this.currentItem - count;
    int itemsCount = this.adapter.getItemsCount();
    if (pos < 0)
    {
      // At an end, only items that exist are counted: from item 1 with offset 250, count becomes 1
      // and pos 0, which leaves 170.
      count = this.currentItem;
      pos = 0;
    }
    else if (pos >= itemsCount)
    {
      count = this.currentItem - itemsCount + 1;
      pos = itemsCount - 1;
    }
    // setCurrentItem resets scrollingOffset, so the offset is saved here and restored minus the
    // whole items passed: 170 becomes 10.
    int offset = this.scrollingOffset;
    if (pos != this.currentItem)
      setCurrentItem(pos);
    // Past either end the leftover offset stays, and justify pulls it back.
    this.scrollingOffset = offset - count * this.itemHeight;
    // An offset larger than the view is kept between one and two view heights: with height 400,
    // 950 becomes 150 + 400 = 550.
    if ((getHeight() > 0) && (this.scrollingOffset > getHeight()))
      this.scrollingOffset = this.scrollingOffset % getHeight() + getHeight();
    invalidate();
  }

  final void startScrolling()
  {
    this.isScrollingPerformed = true;
  }

  /**
   * Scrolls to the nearest whole item; message code 1 then finishes the scroll.
   */
  final void justify()
  {
    if (this.adapter == null)
      return;
    // The scroller below starts at y 0, and lastScrollY is set to match.
    this.lastScrollY = 0;
    int offset = this.scrollingOffset;
    // Snapping to a neighbour needs one in that direction: a positive offset needs an earlier
    // item, and any other offset needs a later one.
    boolean canMove = offset > 0 ? this.currentItem > 0 : this.currentItem < this.adapter.getItemsCount() - 1;
    int delta;
    // With itemHeight 80 on a middle item, an offset of 50 gives delta 30 and ends on a full item,
    // 30 gives -30 back to rest, and -50 gives -30, ending at -80.
    if (canMove && (Math.abs(offset) > this.itemHeight / 2))
      delta = offset > 0 ? this.itemHeight - offset : -this.itemHeight - offset;
    else
      delta = -offset;
    // Moves of one pixel or less are applied at once without animation, and the scroll finishes
    // here.
    if (Math.abs(delta) > 1)
    {
      this.scroller.startScroll(0, 0, 0, -delta, SCROLLING_DURATION);
      setNextMessage(1);
    }
    else
    {
      if (delta != 0)
        doScroll(delta);
      finishScrolling();
    }
  }

  final void finishScrolling()
  {
    if (this.isScrollingPerformed)
    {
      this.isScrollingPerformed = false;
      for (OnScrollFinishedListener listener : this.finishedListeners)
        listener.onScrollFinished();
    }
    invalidate();
  }

  final void clearMessages()
  {
    this.animationHandler.removeMessages(0);
    this.animationHandler.removeMessages(1);
  }

  final void setNextMessage(int message)
  {
    // Pending 0 and 1 messages are removed first, so only the newest one stays queued.
    clearMessages();
    this.animationHandler.sendEmptyMessage(message);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // An exact width, or any width while no adapter is set, uses the spec size as given; otherwise
    // an AT_MOST limit caps the wanted width.
    if ((MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) && (this.adapter != null))
    {
      // Wide enough for the longest item, one text size per character.
      int wanted = (int) (Math.max(this.adapter.getMaximumLength(), 1) * this.textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
      width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
    }
    // Five rows plus padding unless the spec fixes or caps the height; with 79px rows that is
    // 395px plus padding.
    int height = this.itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
      height = MeasureSpec.getSize(heightMeasureSpec);
    else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
      height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if ((this.adapter == null) || (this.adapter.getItemsCount() == 0))
      return;
    int center = getHeight() / 2;
    // half is 3, so seven rows are drawn, one beyond each edge of the five visible rows, so rows
    // that slide in during a scroll are already drawn.
    int half = VISIBLE_ITEMS / 2 + 1;
    // Subtracting half of descent plus ascent puts the middle of the text on the row's center.
    float baseline = (this.textPaint.descent() + this.textPaint.ascent()) / 2;
    for (int i = -half; i <= half; i++)
    {
      String text = this.adapter.getItem(this.currentItem + i);
      if (text == null)
        continue;
      this.textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
      canvas.drawText(text, getWidth() / 2, center + i * this.itemHeight + this.scrollingOffset - baseline, this.textPaint);
    }
    this.textPaint.setColor(Color.LTGRAY);
    // The two lines frame the middle row, half an item above and below the center.
    canvas.drawLine(0, center - this.itemHeight / 2, getWidth(), center - this.itemHeight / 2, this.textPaint);
    canvas.drawLine(0, center + this.itemHeight / 2, getWidth(), center + this.itemHeight / 2, this.textPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.adapter == null)
      return true;
    // A release that does not start a fling settles the wheel at once.
    if ((!this.gestureDetector.onTouchEvent(event)) && (event.getAction() == MotionEvent.ACTION_UP))
      justify();
    // Every event is consumed, even without an adapter, so the rest of each gesture keeps coming
    // to this view.
    return true;
  }
}

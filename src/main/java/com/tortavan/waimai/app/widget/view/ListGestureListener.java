package com.tortavan.waimai.app.widget.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The list view's gestures: a drag scrolls it, a fling flings it, and a tap on an item is
 * reported as an item click.
 */
final class ListGestureListener extends GestureDetector.SimpleOnGestureListener
{
  private HorizontialListView listView;

  ListGestureListener(HorizontialListView view)
  {
    listView = view;
  }

  @Override
  public boolean onDown(MotionEvent e)
  {
    listView.scroller.forceFinished(true);
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    listView.scrollPosition += (int) distanceX;
    listView.requestLayout();
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    listView.scroller.fling(listView.scrollPosition, 0, (int) -velocityX, 0, 0, listView.maxScroll, 0, 0);
    listView.requestLayout();
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e)
  {
    for (int i = 0; i < listView.getChildCount(); i++)
    {
      View child = listView.getChildAt(i);
      if ((e.getX() >= child.getLeft()) && (e.getX() < child.getRight()))
      {
        int position = listView.firstIndex + i;
        listView.performItemClick(child, position, listView.adapter.getItemId(position));
        break;
      }
    }
    return true;
  }
}

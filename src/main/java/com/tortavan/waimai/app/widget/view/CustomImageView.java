/*
 * Forwards press and release to a BooleanCallback while leaving ImageView's normal touch and click
 * handling in place.
 */
package com.tortavan.waimai.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that reports when a finger presses it (true) and when it lets go (false).
 */
public class CustomImageView extends ImageView
{
  private BooleanCallback clickStateListener;

  public CustomImageView(Context context)
  {
    super(context);
  }

  public CustomImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnClickStateChangeListener(BooleanCallback listener)
  {
    this.clickStateListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.clickStateListener != null)
    {
      switch (event.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        this.clickStateListener.onResult(true);
        break;
      case MotionEvent.ACTION_UP:
      // Cancel counts as a release, so a pressed state cannot stay on when a parent takes over the
      // gesture.
      case MotionEvent.ACTION_CANCEL:
        this.clickStateListener.onResult(false);
        break;
      }
    }
    // Always delegated, so clicks and long clicks still work whether or not a listener is set.
    return super.onTouchEvent(event);
  }
}

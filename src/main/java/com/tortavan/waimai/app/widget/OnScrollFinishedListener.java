/*
 * One-method callback that implementers receive when scrolling has finished.
 */
package com.tortavan.waimai.app.widget;

public abstract interface OnScrollFinishedListener
{
  public abstract void onScrollFinished();
}

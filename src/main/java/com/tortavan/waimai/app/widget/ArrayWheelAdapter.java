/*
 * Wraps a fixed array as a wheel data source, giving its item count, each item's text through
 * toString, and the length of the longest text.
 */
package com.tortavan.waimai.app.widget;

public class ArrayWheelAdapter<T> implements WheelAdapter
{
  private T[] items;
  private int currentIndex;

  public ArrayWheelAdapter(T[] items)
  {
    this(items, -1);
  }

  public ArrayWheelAdapter(T[] items, int index)
  {
    this.items = items;
    this.currentIndex = -1;
  }

  public int getItemsCount()
  {
    return this.items.length;
  }

  public String getItem(int index)
  {
    String str;
    // An index below zero or past the end returns null rather than throwing.
    if ((index >= 0) && (index < this.items.length))
      str = this.items[index].toString();
    else
      str = null;
    return str;
  }

  public int getCurrentIndex()
  {
    return this.currentIndex;
  }

  /**
   * Length of the longest item text.
   */
  public int getMaximumLength()
  {
    int max = 0;
    // An empty array gives 0, and a null element throws here when toString is called.
    for (T item : this.items)
      max = Math.max(max, item.toString().length());
    return max;
  }
}

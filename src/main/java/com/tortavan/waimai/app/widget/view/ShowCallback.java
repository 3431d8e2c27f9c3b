/*
 * Called when a drag passes the slop, and at the start of refresh().
 */
package com.tortavan.waimai.app.widget.view;

/**
 * Told when the sliding drawer starts to move.
 */
public interface ShowCallback
{
  void show();
}

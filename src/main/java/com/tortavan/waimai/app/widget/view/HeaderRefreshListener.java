/*
 * A one-method callback that takes no arguments and returns nothing.
 */
package com.tortavan.waimai.app.widget.view;

/**
 * Told when the pulled header of a PullToRefreshView is released fully shown.
 */
public interface HeaderRefreshListener
{
  void onHeaderRefresh();
}

/*
 * MultiDirectionSlidingDrawer calls this from open(), after showing its content.
 */
package com.tortavan.waimai.app.widget.view;

/**
 * Told when the sliding drawer has opened.
 */
public interface ShowButtonListener
{
  void show();
}

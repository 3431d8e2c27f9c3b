/*
 * MultiDirectionSlidingDrawer.close() calls this after the content is hidden.
 */
package com.tortavan.waimai.app.widget.view;

/**
 * Told when the sliding drawer has closed.
 */
public interface HideButtonListener
{
  void hide();
}

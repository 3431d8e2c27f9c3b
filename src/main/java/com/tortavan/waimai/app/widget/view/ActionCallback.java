/*
 * Callback interface with one no-argument, no-result method, onAction.
 */
package com.tortavan.waimai.app.widget.view;

public interface ActionCallback
{
  void onAction();
}

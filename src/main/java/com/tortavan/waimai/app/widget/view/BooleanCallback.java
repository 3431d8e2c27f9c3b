/*
 * Callback interface that delivers a single boolean result through onResult.
 */
package com.tortavan.waimai.app.widget.view;

public abstract interface BooleanCallback
{
  public abstract void onResult(boolean result);
}

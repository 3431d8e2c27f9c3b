/*
 * Callback interface reporting a changed integer index through onIndexChanged.
 */
package com.tortavan.waimai.app.widget.view;

public abstract interface IndexListener
{
  public abstract void onIndexChanged(int i);
}

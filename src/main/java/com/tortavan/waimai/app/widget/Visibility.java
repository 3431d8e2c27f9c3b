/*
 * Two-value enum naming whether something is shown or hidden.
 */
package com.tortavan.waimai.app.widget;

public enum Visibility
{
  Visible, Invisible;
}

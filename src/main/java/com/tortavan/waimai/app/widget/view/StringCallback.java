/*
 * Callback interface delivering one String result through onResult.
 */
package com.tortavan.waimai.app.widget.view;

public interface StringCallback
{
  void onResult(String value);
}

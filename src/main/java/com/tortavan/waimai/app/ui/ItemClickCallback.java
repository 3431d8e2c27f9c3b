/*
 * Callback that receives a clicked item together with its position.
 */
package com.tortavan.waimai.app.ui;

public interface ItemClickCallback {

	public void onClick(int position, Object item);
}

package com.tortavan.waimai.app.widget.view;

/**
 * Notified with the index of the title bar item that was clicked.
 */
public interface TitleBarItemListener
{
	/**
	 * Title bar item click listener
	 * @param index
	 */
    void onItemClick(int index);
}

package com.tortavan.waimai.app.widget.view;

/**
 * Receives the item behind a clicked content view, typed only as Object.
 */
public interface ContentItemClickListener
{
	/**
	 * Content item click listener
	 * @param object the clicked item
	 */
    public void onItemClick(Object object);
}

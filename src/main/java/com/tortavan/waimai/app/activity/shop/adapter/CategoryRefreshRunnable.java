/*
 * Task posted to the list view's queue that redraws the category tabs later rather than during the
 * call that posts it.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

final class CategoryRefreshRunnable implements Runnable
	{
	private CategoryTabAdapter parent;

	CategoryRefreshRunnable(CategoryTabAdapter parent)
		{
		this.parent = parent;
		}

	@Override
	public void run()
		{
		parent.notifyDataSetChanged();
		}
	}

/*
 * Click handler for the empty search result row; the constructor ignores its adapter, and a click
 * does nothing.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;

final class EmptyResultClickListener implements View.OnClickListener
	{
	EmptyResultClickListener(ShopFoodSearchAdapter dishSearchAdapter)
		{
		}

	@Override
	public void onClick(View v)
		{
		}
	}

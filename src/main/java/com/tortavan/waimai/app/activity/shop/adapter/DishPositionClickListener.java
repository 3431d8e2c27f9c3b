/*
 * Opens the dish detail dialog for a tapped dish icon, passing the section and row captured when
 * the row was bound. Nothing happens if the adapter's context is not the shop food screen.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;

import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;

final class DishPositionClickListener implements View.OnClickListener
	{
	private ShopCategoryDishAdapter adapter;
	private final int section;
	private final int position;

	DishPositionClickListener(ShopCategoryDishAdapter adapter, int section, int position)
		{
		this.adapter = adapter;
		this.section = section;
		this.position = position;
		}

	@Override
	public void onClick(View v)
		{
		if(adapter.context instanceof ShopFoodActivity)
			((ShopFoodActivity) adapter.context).showDishDialog(section, position);
		}
	}

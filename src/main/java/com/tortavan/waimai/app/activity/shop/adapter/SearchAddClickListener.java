/*
 * Handles the add button on a search result row. It raises the dish count, updates the row's
 * count, minus button and add icon, and asks the search screen to add the dish to its cart. It
 * then redraws the whole list, and no fly-to-cart animation runs here.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodSearchActivity;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class SearchAddClickListener implements View.OnClickListener
	{
	private ShopFoodSearchAdapter adapter;

	private final ImageView		minusButton;
	private final ImageView		addButton;
	private final TextView		numText;
	private final ShopDishVO	dish;

	SearchAddClickListener(ShopFoodSearchAdapter adapter, ShopDishVO dish, TextView numText,
			ImageView minusButton, ImageView addButton)
		{
		this.adapter = adapter;
		this.dish = dish;
		this.numText = numText;
		this.minusButton = minusButton;
		this.addButton = addButton;
		}

	@Override
	public void onClick(View v)
		{
		dish.setFood_num(dish.getFood_num() + 1);
		numText.setText(String.valueOf(dish.getFood_num()));
		numText.setVisibility(View.VISIBLE);
		minusButton.setVisibility(View.VISIBLE);
		addButton.setImageResource(R.drawable.food_add_bg_focus);
		// add to cart
		((ShopFoodSearchActivity)adapter.activity).addToCart(dish);
		adapter.notifyDataSetChanged();
		}
	}

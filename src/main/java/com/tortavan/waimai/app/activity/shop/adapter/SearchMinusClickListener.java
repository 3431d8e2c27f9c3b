/*
 * Handles the minus button on a search result row. It lowers the dish count and clamps it at zero,
 * resetting the row's controls when it reaches zero. It then asks the search screen to remove the
 * dish from its cart and redraws the whole list.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodSearchActivity;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class SearchMinusClickListener implements View.OnClickListener
	{
	private ShopFoodSearchAdapter adapter;

	private final ImageView		imgMinus;
	private final ImageView		imgAdd;
	private final TextView		tvCount;
	private final ShopDishVO	food;

	SearchMinusClickListener(ShopFoodSearchAdapter adapter, ShopDishVO food, TextView tvCount,
			ImageView imgMinus, ImageView imgAdd)
		{
		this.adapter = adapter;
		this.food = food;
		this.tvCount = tvCount;
		this.imgMinus = imgMinus;
		this.imgAdd = imgAdd;
		}

	@Override
	public void onClick(View v)
		{
		food.setFood_num(food.getFood_num() - 1);
		// For example, a count of 1 becomes 0: the count and minus button are hidden and the add
		// icon is reset, while a count of 0 stays 0.
		if (food.getFood_num() <= 0)
			{
			food.setFood_num(0);
			tvCount.setVisibility(View.INVISIBLE);
			imgMinus.setVisibility(View.INVISIBLE);
			imgAdd.setImageResource(R.drawable.food_add_bg_nor);
			}
		// update cart
		((ShopFoodSearchActivity)adapter.activity).removeFromCart(food);
		tvCount.setText(String.valueOf(food.getFood_num()));
		adapter.notifyDataSetChanged();
		}
	}

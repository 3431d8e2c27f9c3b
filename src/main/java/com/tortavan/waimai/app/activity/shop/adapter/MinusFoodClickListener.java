/*
 * Handles a tap on a dish's minus button in the category list. It lowers the dish count and clamps
 * it at zero. At zero it hides the count and the minus button and resets the add icon. It then
 * tells the shop food screen to remove the dish from the cart and shows the new count.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class MinusFoodClickListener implements View.OnClickListener
	{
	private ShopCategoryDishAdapter adapter;
	
	private final ImageView		imgMinus;
	private final ImageView	imgAdd;
	private final TextView		tvCount;
	private final ShopCatetoryVO category;
	private final ShopDishVO		food;
	private final ImageView		imgLeftIcon;

	MinusFoodClickListener(ShopCategoryDishAdapter adapter, ShopDishVO food, TextView tvCount,
	        ImageView imgMinus, ImageView imgAdd, ShopCatetoryVO category, ImageView imgLeftIcon)
		{
		this.adapter = adapter;
		this.food = food;
		this.tvCount = tvCount;
		this.imgMinus = imgMinus;
		this.imgAdd = imgAdd;
		this.category = category;
		this.imgLeftIcon = imgLeftIcon;
		}

	@Override
	public void onClick(View v)
		{
		food.setFood_num(food.getFood_num() - 1);
		// The clamp keeps the count from going below zero; for example, a count of 1 becomes 0 and
		// the row returns to its unpicked look.
		if (food.getFood_num() <= 0)
			{
			food.setFood_num(0);
			tvCount.setVisibility(View.INVISIBLE);
			imgMinus.setVisibility(View.INVISIBLE);
			imgAdd.setImageResource(R.drawable.food_add_bg_nor);
			}
		// The removal call runs on every tap, including one where the count was already 0 before
		// the tap.
		if(adapter.context instanceof ShopFoodActivity)
			((ShopFoodActivity) adapter.context).removeDishFromCart(category, food);
		tvCount.setText(String.valueOf(food.getFood_num()));
		
		
		if (food.getFood_num()>0)
			{
			imgLeftIcon.setVisibility(View.VISIBLE);
			}
		else
			{
			imgLeftIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

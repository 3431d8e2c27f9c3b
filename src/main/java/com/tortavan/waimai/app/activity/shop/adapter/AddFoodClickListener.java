/*
 * Handles a tap on a dish's add button in the category list. It raises the dish count and updates
 * the row's count, minus button and add icon at once. It then starts the fly-to-cart animation,
 * and the animation's listener puts the dish in the cart when it ends, so the cart lags the row
 * until the animation ends.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.ui.AnimationUtil;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class AddFoodClickListener implements View.OnClickListener
	{
	ShopCategoryDishAdapter adapter;
	
	private final ImageView		minusButton;
	private final ImageView	addButton;
	private final TextView		numText;
	private final ShopDishVO	dish;
	private final ShopCatetoryVO category;
	private final ImageView		cartIcon;

	AddFoodClickListener(ShopCategoryDishAdapter adapter, ShopDishVO dish, TextView numText,
	        ImageView minusButton, ImageView addButton, ImageView cartIcon, ShopCatetoryVO category)
		{
		this.adapter=adapter;
		this.dish = dish;
		this.numText = numText;
		this.minusButton = minusButton;
		this.addButton = addButton;
		this.cartIcon = cartIcon;
		this.category = category;
		}

	@Override
	public void onClick(View v)
		{
		
		dish.setFood_num(dish.getFood_num() + 1);
		numText.setText(String.valueOf(dish.getFood_num()));
		numText.setVisibility(View.VISIBLE);
		minusButton.setVisibility(View.VISIBLE);
		addButton.setImageResource(R.drawable.food_add_bg_focus);
		// add animation
		View flyingView = adapter.createFlyingView();
		// These casts require the adapter's context to be an Activity that is the shop food
		// screen; a fresh flying view is inflated for each tap.
		AnimationUtil.animateToCart((Activity) adapter.context, addButton, flyingView, ((ShopFoodActivity)adapter.context).getCartIcon(), new AddAnimationListener(this, flyingView, category, dish));
		
		// The count was just raised by one, so it is normally above zero here; for example, 0
		// becomes 1 and the left icon appears.
		if (dish.getFood_num()>0)
			{
			cartIcon.setVisibility(View.VISIBLE);
			}
		else
			{
			cartIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

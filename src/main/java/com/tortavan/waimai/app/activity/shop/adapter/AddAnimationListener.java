/*
 * Drives the view that flies from an add button to the cart. The view is shown when the animation
 * starts and hidden when it ends. Only when the animation ends are the dish added to the cart and
 * the cart icon faded in, so the cart updates as the view lands.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.ui.AnimationUtil;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class AddAnimationListener implements Animation.AnimationListener
	{
	private AddFoodClickListener parent;
	private final View cartView;
	private final ShopCatetoryVO category;
	private final ShopDishVO dish;

	AddAnimationListener(AddFoodClickListener parent, View cartView, ShopCatetoryVO category, ShopDishVO dish)
		{
		this.parent = parent;
		this.cartView = cartView;
		this.category = category;
		this.dish = dish;
		}

	@Override
	public void onAnimationEnd(Animation anim)
		{
		cartView.setVisibility(View.GONE);
		// With any context other than the shop food screen, the flying view is still hidden but no
		// dish is added.
		if(parent.adapter.context instanceof ShopFoodActivity)
			{
			AnimationUtil.playFadeIn(parent.adapter.context, ((ShopFoodActivity) parent.adapter.context).getCartIcon());
			((ShopFoodActivity) parent.adapter.context).addDishToCart(category, dish);
			}
		}

	@Override
	public void onAnimationRepeat(Animation anim)
		{
		
		}

	@Override
	public void onAnimationStart(Animation anim)
		{
		cartView.setVisibility(View.VISIBLE);
		}
	}

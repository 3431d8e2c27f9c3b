/*
 * Plays the end of the add-to-cart animation. The animated view is shown when the animation starts
 * and hidden when it ends. Then the cart icon fades in and the host ShopFoodActivity is told which
 * dish was added.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.ui.AnimationUtil;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class AddFoodAnimationListener implements Animation.AnimationListener {
	private final View animatedView;
	private final ShopDishVO dish;
	private FoodListAddClickListener owner;

	AddFoodAnimationListener(FoodListAddClickListener owner, View addImageView,
			ShopDishVO dish) {
		super();
		this.owner = owner;
		this.animatedView = addImageView;
		this.dish = dish;
	}

	@Override
	final public void onAnimationEnd(Animation animation) {
		animatedView.setVisibility(View.GONE);
		// Both calls cast the adapter's activity to ShopFoodActivity, so this listener only works
		// when the food list is hosted by that activity.
		AnimationUtil.playFadeIn(owner.adapter.activity,
				((ShopFoodActivity) owner.adapter.activity).getCartIcon());
		// 动画完成后再回调
		((ShopFoodActivity) owner.adapter.activity).onDishAdded(dish);
	}

	@Override
	final public void onAnimationRepeat(Animation animation) {
	}

	@Override
	final public void onAnimationStart(Animation animation) {
		animatedView.setVisibility(View.VISIBLE);
	}
}

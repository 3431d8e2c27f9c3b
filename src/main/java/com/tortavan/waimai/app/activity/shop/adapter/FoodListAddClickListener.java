/*
 * Adds one of a dish to the cart from a food-list row. It bumps the dish's count, shows the row's
 * count and minus controls, and starts a fly-to-cart animation whose listener finishes the job.
 * The adapter supplies both the activity and the flying view.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.ui.AnimationUtil;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.umeng.analytics.MobclickAgent;

/**
 * 单品点击监听器
 *
 */
final class FoodListAddClickListener implements View.OnClickListener {
	private final ShopDishVO dish;
	private final ImageView minusButton;
	private final ImageView addIcon;
	private final TextView countView;
	ShopFoodListAdapter adapter;

	/**
	 * The dish and views are fixed here, so each click acts on exactly this row's dish and views.
	 */
	FoodListAddClickListener(ShopFoodListAdapter adapter, ShopDishVO dish,
			TextView countView, ImageView minusButton, ImageView addIcon) {
		super();
		this.adapter = adapter;
		this.dish = dish;
		this.countView = countView;
		this.minusButton = minusButton;
		this.addIcon = addIcon;
	}

	/**
	 * The count is raised before the label reads it back, so the label shows the new total. The
	 * activity hears of the dish only when the fly-to-cart animation ends. The cast needs
	 * adapter.activity to be a ShopFoodActivity.
	 */
	@Override
	final public void onClick(View view) {
		// 记录数据
		MobclickAgent.onEvent(adapter.activity, "AddToCart");
		// 数量加一
		dish.setFood_num(dish.getFood_num() + 1);
		// 更新界面显示
		countView.setText(String.valueOf(dish.getFood_num()));
		// Count and minus are shown on every click, because after the increment the count is at
		// least 1.
		countView.setVisibility(View.VISIBLE);
		minusButton.setVisibility(View.VISIBLE);
		// The add icon switches to add_2 once the dish is in the cart.
		addIcon.setImageResource(R.drawable.add_2);
		// 执行飞入购物车的动画
		final View addImageView = adapter.createFlyingView();
		// A new view from the adapter is the image that flies from the add button to the cart
		// icon. The listener hides it again when the animation ends.
		AnimationUtil.animateToCart(adapter.activity, addIcon, addImageView,
				((ShopFoodActivity) adapter.activity).getCartIcon(),
				new AddFoodAnimationListener(this, addImageView, dish));
	}
}

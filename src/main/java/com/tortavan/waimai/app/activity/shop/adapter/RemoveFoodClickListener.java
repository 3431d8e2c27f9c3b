package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.vo.ShopDishVO;

/**
 * 单品点击监听器
 *
 */
final class RemoveFoodClickListener implements View.OnClickListener {
	private final ShopDishVO dish;
	private final ImageView minusButton;
	private final ImageView addButton;
	private final TextView countView;
	private ShopFoodListAdapter adapter;
	RemoveFoodClickListener(ShopFoodListAdapter adapter,
			ShopDishVO dish, TextView countView,  ImageView minusButton, ImageView addButton) {
		this.adapter = adapter;
		this.dish = dish;
		this.countView = countView;
		this.minusButton = minusButton;
		this.addButton = addButton;
	}

	@Override
	final public void onClick(View view) {
		// 数量减一，最少为0
		dish.setFood_num(dish.getFood_num() - 1);
		// The count is clamped at zero, so repeated taps never leave it negative. At zero the
		// count and minus button are hidden and the add button goes back to the plain add image.
		if (dish.getFood_num() <= 0) {
			dish.setFood_num(0);
			countView.setVisibility(View.INVISIBLE);
			minusButton.setVisibility(View.INVISIBLE);
			addButton.setImageResource(R.drawable.add);
		}
		((ShopFoodActivity) adapter.activity).onDishRemoved(dish);
		// 更新界面显示
		countView.setText(String.valueOf(dish.getFood_num()));
	}
}

/*
 * Click handler for a dish's add button. It increments the dish count, shows the count label and
 * badge, and swaps the icon. Then it asks ShopFoodActivity to add the dish to its category's cart
 * and logs an analytics event.
 */
package com.tortavan.waimai.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.umeng.analytics.MobclickAgent;

final class AddToCartListener implements View.OnClickListener {

    private final ShopDishVO dish;
    private final TextView countLabel;
    private final ImageView badgeView;
    private final ImageView iconView;
    private final ShopFoodActivity activity;
    private final ShopCatetoryVO category;

    AddToCartListener(ShopDishVO d, TextView txtv, ImageView iv, ImageView i, ShopFoodActivity act, ShopCatetoryVO cat) {
	dish = d;
	countLabel = txtv;
	badgeView = iv;
	iconView = i;
	activity = act;
	category = cat;
    }
    
    @Override
    public final void onClick(View v) {
	dish.setFood_num((dish.getFood_num() + 1));
	// The label is set after the increment, so a count of 2 shows 3 after one click.
	countLabel.setText(String.valueOf(dish.getFood_num()));
	countLabel.setVisibility(View.VISIBLE);
	badgeView.setVisibility(View.VISIBLE);
	iconView.setImageResource(R.drawable.icon_add_cart);
	activity.addDishToCart(category, dish);
	MobclickAgent.onEvent(activity, "AddToCart");
    }

}

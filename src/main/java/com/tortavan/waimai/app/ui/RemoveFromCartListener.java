/*
 * Click handler for a dish's reduce button. It decrements the count, and at zero or below clamps
 * it to 0, hides the label and badge and swaps the icon. It then asks ShopFoodActivity to remove
 * the dish and shows the new count.
 */
package com.tortavan.waimai.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;

final class RemoveFromCartListener implements View.OnClickListener {
    
    private final ShopDishVO dish;
    private final TextView countLabel;
    private final ImageView badgeView;
    private final ImageView iconView;
    private final ShopFoodActivity activity;
    private final ShopCatetoryVO category;

    RemoveFromCartListener(ShopDishVO d, TextView txtv, ImageView iv, ImageView i, ShopFoodActivity act, ShopCatetoryVO cat) {
	dish = d;
	countLabel = txtv;
	badgeView = iv;
	iconView = i;
	activity = act;
	category = cat;
    }
    
    @Override
    public final void onClick(View v) {
	dish.setFood_num((dish.getFood_num() - 1));
	// removeDishFromCart is still called at zero. For example, 0 becomes -1 and then 0, and the
	// activity is asked to remove the dish anyway.
	if (dish.getFood_num() <= 0) {
	    dish.setFood_num(0);
	    countLabel.setVisibility(View.INVISIBLE);
	    badgeView.setVisibility(View.INVISIBLE);
	    iconView.setImageResource(R.drawable.icon_reduce_cart);
	}
	activity.removeDishFromCart(category, dish);
	countLabel.setText(String.valueOf(dish.getFood_num()));
    }

}

/*
 * Binds a flat list of dishes, read from the base adapter's items, to the same row layout as the
 * category list. Each row gets its icon, full name and price, and its add and minus controls are
 * set from the dish count. Clicks on those controls go to FoodListAddClickListener and
 * RemoveFoodClickListener, which get this adapter and the row's controls. createFlyingView
 * supplies a fresh view for an add animation.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ShopFoodListAdapter extends BaseListAdapter
	{
	public ShopFoodListAdapter(BaseActivity activity,AbsListView listView)
		{
		super(activity, listView);
		}
	
	@Override
	public void reload()
		{
		}

	public View createFlyingView()
		{
		return inflater.inflate(R.layout.animation_view, null);
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{
		if (convertView == null)
			{
			convertView = inflater.inflate(R.layout.shop_menu_dish_listitem, null);
			}
		ImageView imgFoodIcon = (ImageView) AppLogger.findHolderView(convertView, R.id.foodIcon);
		TextView tvName = (TextView) AppLogger.findHolderView(convertView, R.id.tvFoodName);
		TextView tvPrice = (TextView) AppLogger.findHolderView(convertView, R.id.tvFoodPrice);
		ImageView imgMinus = (ImageView) AppLogger.findHolderView(convertView, R.id.imgMinus);
		ImageView imgAdd = (ImageView) AppLogger.findHolderView(convertView, R.id.imgAdd);
		TextView tvCount = (TextView) AppLogger.findHolderView(convertView, R.id.tvNumber);
		ImageView imgLine = (ImageView) AppLogger.findHolderView(convertView, R.id.imgFoodLine);
		// Items must be ShopDishVO entries, or the cast fails.
		ShopDishVO dish = (ShopDishVO) items.get(position);
		
		
		// reset to gone in case it is on a recycled view
		//food icon
		imgFoodIcon.setVisibility(View.GONE);
		if (dish != null)
			{
			//food icon
			if (AppLogger.isNotEmpty(dish.getFood_icon()))
				{
				imgFoodIcon.setVisibility(View.VISIBLE);
				}
			// displayImage is called even when the icon is empty; in that case the view stays GONE
			// from the reset above, so only a non-empty icon is ever seen.
			ImageLoader.getInstance().displayImage(dish.getFood_icon(), imgFoodIcon, displayOptions);
			
			//food name
			tvName.setText(dish.getFood_name());
			
			//food price
			tvPrice.setText(activity.getString(R.string.n_yen, NumberUtil.formatDecimal(dish.getFood_price())));

			// Fresh listeners on each bind keep a recycled row tied to the dish it now shows.
			imgAdd.setOnClickListener(new FoodListAddClickListener(this, dish, tvCount, imgMinus, imgAdd));
			imgMinus.setOnClickListener(new RemoveFoodClickListener(this, dish, tvCount, imgMinus, imgAdd));
			
			// Count and controls are set on every bind because the row may be recycled from
			// another dish; unlike the other dish adapters, the name is not shortened.
			if (dish.getFood_num() == 0)
				{
				tvCount.setVisibility(View.INVISIBLE);
				imgMinus.setVisibility(View.INVISIBLE);
				imgAdd.setImageResource(R.drawable.food_add_bg_nor);
				}
			else
				{
				tvCount.setVisibility(View.VISIBLE);
				imgMinus.setVisibility(View.VISIBLE);
				imgAdd.setImageResource(R.drawable.food_add_bg_focus);
				}
			tvCount.setText(String.valueOf(dish.getFood_num()));
			}
		// The last row hides its bottom divider.
		if (position == items.size()-1)
			{
			imgLine.setVisibility(View.INVISIBLE);
			}
		else
			{
			imgLine.setVisibility(View.VISIBLE);
			}
		return convertView;
		}
	}

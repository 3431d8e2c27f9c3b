/*
 * Binds search results. When the base adapter's state is 3, it shows the base empty view with only
 * a not-found message and a click listener that does nothing. Otherwise each item becomes a dish
 * row with an icon, shortened name, price, picked marker and add and minus controls. Those
 * controls are wired to the search listeners, which change the count, update the search screen's
 * cart and redraw the whole list.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ShopFoodSearchAdapter extends BaseListAdapter
	{
	public ShopFoodSearchAdapter(BaseActivity activity, AbsListView listView)
		{
		super(activity, listView);
		}
	
	@Override
	public void reload()
      {
      }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{
		// view type 3 shows the empty-result view
		if (state == 3)
			{
			// The base adapter builds the empty view, and its image and button are hidden so only
			// the text shows.
			convertView = super.getView(position, convertView, parent);
			ImageView imgEmptyTip = (ImageView) convertView.findViewById(R.id.imgEmptyTip);
			TextView tvEmptyTip = (TextView) convertView.findViewById(R.id.tvEmptyTip);
			Button btnEmptyTip = (Button) convertView.findViewById(R.id.btnEmptyTip);
			imgEmptyTip.setVisibility(View.GONE);
			btnEmptyTip.setVisibility(View.GONE);
			tvEmptyTip.setText("没有找到相关美食呦");
			// The empty row's listener does nothing on click.
			convertView.setOnClickListener(new EmptyResultClickListener(this));
			}
		else
			{
			// A reused view tagged 3 is treated as the empty view and replaced by a fresh dish
			// row; reused views must carry a non-null tag for this equals call.
			if (convertView == null || convertView.getTag().equals(3))
				{
				convertView = inflater.inflate(R.layout.shop_menu_dish_listitem, null);
				}
			ImageView imgFoodIcon = (ImageView) AppLogger.findHolderView(convertView, R.id.foodIcon);
			TextView tvName = (TextView) AppLogger.findHolderView(convertView, R.id.tvFoodName);
			TextView tvPrice = (TextView) AppLogger.findHolderView(convertView, R.id.tvFoodPrice);
			ImageView imgMinus = (ImageView) AppLogger.findHolderView(convertView, R.id.imgMinus);
			ImageView imgAdd = (ImageView) AppLogger.findHolderView(convertView, R.id.imgAdd);
			TextView tvCount = (TextView) AppLogger.findHolderView(convertView, R.id.tvNumber);
			ImageView imgLeftIcon = (ImageView) AppLogger.findHolderView(convertView, R.id.leftIconHeader);
			ImageView imgLine = (ImageView) AppLogger.findHolderView(convertView, R.id.imgFoodLine);
			
			// Items must be ShopDishVO entries, or the cast fails.
			ShopDishVO dish = (ShopDishVO) items.get(position);

			if (dish != null)
				{
				// 食物图标
				if (dish.getFood_num() > 0)
					imgLeftIcon.setVisibility(View.VISIBLE);
				else
					imgLeftIcon.setVisibility(View.INVISIBLE);

				if (AppLogger.isNotEmpty(dish.getFood_icon()))
					{
					imgFoodIcon.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(dish.getFood_icon(),
							imgFoodIcon, displayOptions);
					}
				else
					{
					imgFoodIcon.setVisibility(View.GONE);
					}
				// food name
				String foodName = dish.getFood_name();
				// Names over 12 characters become their first 12 plus "...", so a 20-character
				// name shows 15 characters in total.
				if (foodName.length() > 12)
					{
					foodName = foodName.substring(0, 12) + "...";
					}
				tvName.setText(foodName);

				// food price
				tvPrice.setText(activity.getString(R.string.n_yen,
						NumberUtil.formatDecimal(dish.getFood_price())));

				// Fresh listeners on each bind keep a recycled row tied to the dish it now shows.
				imgAdd.setOnClickListener(new SearchAddClickListener(this, dish, tvCount, imgMinus, imgAdd));
				imgMinus.setOnClickListener(new SearchMinusClickListener(this, dish, tvCount, imgMinus, imgAdd));
				

				// Controls are set from the count on every bind because the row may have shown
				// another dish.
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
			// The last result row hides its bottom divider.
			if (position == items.size() - 1)
				{
				imgLine.setVisibility(View.INVISIBLE);
				}
			else
				{
				imgLine.setVisibility(View.VISIBLE);
				}
			}

		return convertView;
		}

	
	
	}

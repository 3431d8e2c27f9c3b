/*
 * Feeds the sectioned dish list of the shop menu: each category is a section with a header row and
 * one row per dish in its food list. Binding a row shows the icon, shortened name, price and
 * picked count, and wires add, minus and icon-tap listeners that reach back into this adapter's
 * context and inflater. Each row's controls are tagged with the dish id plus a suffix, so
 * refreshDishCount can find a visible row by tag and update it without rebinding the list.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.NumberUtil;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.widget.view.FatListView;
import com.tortavan.waimai.app.widget.view.SectionedBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ShopCategoryDishAdapter extends SectionedBaseAdapter
	{
	/**
	 * Sections in display order; setCategories never stores null here, replacing it with an empty
	 * list.
	 */
	private List<ShopCatetoryVO> categories   = new ArrayList<ShopCatetoryVO>();
	
	private LayoutInflater      inflater;

	private FatListView         listView;

	/**
	 * Package-private so the click listeners can reach the screen; they cast it to the shop food
	 * screen.
	 */
	Context context;
	
	/**
	 * Suffixes appended to a dish id to build a tag for each control; for example, dish id 7 gives
	 * the tags 7add, 7minus, 7number and 7leftIcon.
	 */
	private String              addTagSuffix       = "add";
	private String              minusTagSuffix     = "minus";
	private String              numberTagSuffix    = "number";
	private String              leftIconTagSuffix  = "leftIcon";

	public ShopCategoryDishAdapter(Context context, FatListView listView)
		{
		super();
		this.context = context;
		this.listView = listView;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

	@Override
	public Object getItemObject(int section, int position)
		{
		return categories.get(section).getFood_list().get(position);
		}

	public Object getSectionObject(int section)
		{
		return categories.get(section);
		}

	@Override
	public long getRowId(int position)
		{
		// Returns the position itself as the row id, so ids are not stable across data changes.
		return position;
		}

	@Override
	public int computeSectionCount()
		{
		return categories.size();
		}

	@Override
	public int getSectionRowCount(int section)
		{
		// Every category's food list must be non-null, since its size is read directly.
		return categories.get(section).getFood_list().size();
		}

	@Override
	public View getSectionHeaderView(int sectionIndex, View convertView)
		{
		if (convertView == null)
			{
			convertView = inflater.inflate(R.layout.shop_menu_category_listitem, null);
			}
		ImageView imgLine = (ImageView) convertView.findViewById(R.id.imgFoodLine);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvFoodCategoryName);

		ShopCatetoryVO cat = categories.get(sectionIndex);

		if (cat != null)
			{
			tvTitle.setText(cat.getCategory_name());
			}
		// The header of the section the list reports as current hides its divider line; every
		// other header shows it.
		if (listView.getCurrentSection() == sectionIndex)
			{
			imgLine.setVisibility(View.INVISIBLE);
			}
		else
			{
			imgLine.setVisibility(View.VISIBLE);
			}
		return convertView;
		}

	@Override
	public View getItemView(final int section, final int position, View convertView)
		{
		if (convertView == null)
			{
			convertView = inflater.inflate(R.layout.shop_menu_dish_listitem, null);
			}
		final ImageView imgFoodIcon = (ImageView) AppLogger.findHolderView(convertView, R.id.foodIcon);
		final TextView tvName = (TextView) AppLogger.findHolderView(convertView, R.id.tvFoodName);
		final TextView tvPrice = (TextView) AppLogger.findHolderView(convertView, R.id.tvFoodPrice);
		final ImageView imgMinus = (ImageView) AppLogger.findHolderView(convertView, R.id.imgMinus);
		final ImageView imgAdd = (ImageView) AppLogger.findHolderView(convertView, R.id.imgAdd);
		final TextView tvCount = (TextView) AppLogger.findHolderView(convertView, R.id.tvNumber);
		final ImageView imgLine = (ImageView) AppLogger.findHolderView(convertView, R.id.imgFoodLine);
		final ImageView imgLeftIcon = (ImageView) AppLogger.findHolderView(convertView, R.id.leftIconHeader);

		final ShopCatetoryVO category = categories.get(section);
		// A null dish skips all binding below, but the divider logic after the block still runs.
		final ShopDishVO food=categories.get(section).getFood_list().get(position);

		if (food != null)
			{
			//食物图标
			if(food.getFood_num() > 0)
				imgLeftIcon.setVisibility(View.VISIBLE);
			else
				imgLeftIcon.setVisibility(View.INVISIBLE);
			
			if (AppLogger.isNotEmpty(food.getFood_icon()))
				{
				imgFoodIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(food.getFood_icon(), imgFoodIcon,
				        MyApp.getDisplayImageOptions());
				}
			else
				{
				imgFoodIcon.setVisibility(View.GONE);
				}
			//food name
			String foodName = food.getFood_name();
			// The name must be non-null. Names longer than 12 characters are cut to 12 plus an
			// ellipsis, so a 15-character name shows 12 characters followed by "...".
			if (foodName.length() > 12)
				{
				foodName = foodName.substring(0, 12) + "...";
				}
			tvName.setText(foodName);
			
			//food price
			tvPrice.setText(context.getString(R.string.n_yen, NumberUtil.formatDecimal(food.getFood_price())));

			// tag is used for accessing corresponding UI control
			imgMinus.setTag(food.getFood_id() + minusTagSuffix);
			imgAdd.setTag(food.getFood_id() + addTagSuffix);
			tvCount.setTag(food.getFood_id() + numberTagSuffix);
			imgLeftIcon.setTag(food.getFood_id() + leftIconTagSuffix);

			// New listeners are created on each bind, so a recycled row always acts on the dish it
			// now shows.
			imgAdd.setOnClickListener(new AddFoodClickListener(this, food, tvCount, imgMinus, imgAdd, imgLeftIcon, category));
			imgMinus.setOnClickListener(new MinusFoodClickListener(this, food, tvCount, imgMinus, imgAdd, category, imgLeftIcon));
			imgFoodIcon.setOnClickListener(new DishPositionClickListener(this, section, position));
			
			// The controls are set from the current count because a recycled row may still show
			// another dish's state.
			if (food.getFood_num() == 0)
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
			tvCount.setText(String.valueOf(food.getFood_num()));
			}
		// The last dish in a section hides its bottom divider.
		if (position == categories.get(section).getFood_list().size() - 1)
			{
			imgLine.setVisibility(View.INVISIBLE);
			}
		else
			{
			imgLine.setVisibility(View.VISIBLE);
			}
		return convertView;
		}

	public void refreshDishCount(ShopDishVO dish)
		{
		// findViewWithTag finds only rows that are currently laid out. For an off-screen dish the
		// lookups return null and the update is skipped, and getItemView draws the right state
		// when the row is bound.
		final TextView tvCount = (TextView) listView.findViewWithTag(dish.getFood_id()
		        + numberTagSuffix);
		final ImageView imgAdd = (ImageView) listView.findViewWithTag(dish.getFood_id()
		        + addTagSuffix);
		final ImageView imgMinus = (ImageView) listView.findViewWithTag(dish.getFood_id()
		        + minusTagSuffix);
		final ImageView imgLeftIcon = (ImageView) listView.findViewWithTag(dish.getFood_id()
		        + leftIconTagSuffix);
		if (tvCount != null && imgAdd != null && imgMinus != null)
			{
			if (dish.getFood_num() > 0)
				{
				tvCount.setVisibility(View.VISIBLE);
				imgMinus.setVisibility(View.VISIBLE);
				imgAdd.setImageResource(R.drawable.food_add_bg_focus);
				imgLeftIcon.setVisibility(View.VISIBLE);
				}
			else
				{
				tvCount.setVisibility(View.INVISIBLE);
				imgMinus.setVisibility(View.INVISIBLE);
				imgAdd.setImageResource(R.drawable.food_add_bg_nor);
				imgLeftIcon.setVisibility(View.INVISIBLE);
				}
			tvCount.setText(String.valueOf(dish.getFood_num()));
			}
		}

	public void setCategories(List<ShopCatetoryVO> categories)
		{
		// A null list is replaced with an empty one, so the section count is 0 instead of failing.
		this.categories = (categories == null) ? new ArrayList<ShopCatetoryVO>() : categories;
		notifyDataSetChanged();
		}
	
	public View createFlyingView()
		{
		// Each call inflates a fresh view for one fly-to-cart animation, and AddAnimationListener
		// hides it when the animation ends.
		return inflater.inflate(R.layout.animation_view, null);
		}
	}

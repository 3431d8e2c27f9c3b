/*
 * Builds the category tabs of the shop menu. Each tab shows the category name and, when above
 * zero, the total count of dishes picked in it, summed through the activity's category map by
 * name. setSelectedIndex stores the highlighted tab and posts a redraw rather than redrawing in
 * place. The selected tab and the one just above it get a full-width divider; all others get an
 * inset one.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;

public final class CategoryTabAdapter extends BaseListAdapter
	{
	/**
	 * Index of the highlighted tab; it starts at the first tab.
	 */
	private int	selectedIndex	= 0;
	private ShopFoodActivity activity;
	private AbsListView listView;

	public CategoryTabAdapter(BaseActivity activity, AbsListView listView)
		{
		super(activity, listView);
		// The cast requires callers to pass the shop food screen, whose category map getView
		// reads.
		this.activity = (ShopFoodActivity) activity;
		this.listView = listView;
		}
	
	@Override
	public void reload()
		{
		}

	public void setSelectedIndex(int index)
		{
		selectedIndex = index;
		// Posting defers notifyDataSetChanged to the list view's queue, so the redraw runs after
		// the current call returns.
		listView.post(new CategoryRefreshRunnable(this));
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{
		if (convertView == null)
			{
			convertView = inflater.inflate(R.layout.shop_menu_category_tab_listitem, null);
			}
		TextView tvCategoryName = (TextView) AppLogger.findHolderView(convertView, R.id.tvTabname);
		TextView tvCategoryCount = (TextView) AppLogger.findHolderView(convertView, R.id.tvTabCount);
		ImageView imgLine = (ImageView) AppLogger.findHolderView(convertView, R.id.tabLine);

		ShopCatetoryVO item = (ShopCatetoryVO) this.getItem(position);
		if (item != null)
			{
			int dishcount = 0;
			int j = 0;
			// The map lookup is repeated on each pass, and a name missing from the map stops the
			// loop at once, leaving 0. For example, dishes with counts 2, 0 and 1 give 3.
			while(activity.getCategoryMap().get(item.getCategory_name()) != null && j < activity.getCategoryMap().get(item.getCategory_name()).getFood_list().size())
				{
				dishcount += activity.getCategoryMap().get(item.getCategory_name()).getFood_list().get(j).getFood_num();
				j++;
				}
			tvCategoryName.setText(item.getCategory_name());
			// A zero total hides the badge with INVISIBLE, so it keeps its space in the layout.
			if (dishcount > 0)
				{
				tvCategoryCount.setVisibility(View.VISIBLE);
				tvCategoryCount.setText(String.valueOf(dishcount));
				}
			else
				{
				tvCategoryCount.setVisibility(View.INVISIBLE);
				}
			}
		// Selected tab: highlighted text colour and background, with a divider spanning the full
		// width.
		if (position == selectedIndex)
			{
			tvCategoryName.setTextColor(activity.getResources().getColor(R.color.shop_categroy_text_hign));
			tvCategoryName.setBackgroundResource(R.color.bottom_arena_bg);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgLine.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			imgLine.setLayoutParams(params);
			}
		else if(position==selectedIndex-1)
			{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgLine.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			imgLine.setLayoutParams(params);
			tvCategoryName.setTextColor(activity.getResources().getColor(R.color.shop_categroy_text));
			tvCategoryName.setBackgroundResource(R.color.tab_category_bg_nor);
			}
		else
			{
			// All other tabs get a divider inset by 10dp on each side.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgLine.getLayoutParams();
			params.leftMargin = DensityUtils.dip2px(activity, 10.0F);
			params.rightMargin = DensityUtils.dip2px(activity, 10.0F);
			imgLine.setLayoutParams(params);
			tvCategoryName.setTextColor(activity.getResources().getColor(R.color.shop_categroy_text));
			tvCategoryName.setBackgroundResource(R.color.tab_category_bg_nor);
			}
		return convertView;
		}
	}

/*
 * Lists categories with a label from a string resource array, a background image chosen by
 * position, and the menu name styled by its selected flag. Selection lives on the items
 * themselves: getView records whichever item is flagged as selectedMenu. The click listener clears
 * that item's flag, sets the tapped one's, hides the popup and notifies the select listener.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.ui.ItemClickCallback;
import com.tortavan.waimai.app.ui.MenuPopupWindow;
import com.tortavan.waimai.app.vo.AdAndShopMenuVO;

public final class CategoryAdapter extends BaseListAdapter {
	/**
	 * Indexed by row position, so the list must hold no more items than this array has entries.
	 */
	private String[] categoryNames;
	AdAndShopMenuVO selectedMenu;
	ItemClickCallback selectListener;
	MenuPopupWindow refreshCallback;

	public CategoryAdapter(BaseActivity activity,
			ItemClickCallback selectListener,
			MenuPopupWindow refreshCallback) {
		super(activity, null);
		this.selectListener = selectListener;
		this.refreshCallback = refreshCallback;
		this.categoryNames = activity.getResources().getStringArray(
				R.array.category_names);
	}

	@Override
	public final void reload() {
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_31_category,
					null);
		}
		TextView pic = (TextView) AppLogger.findView(convertView,
				R.id.menu_icon);
		TextView name = (TextView) AppLogger.findView(convertView,
				R.id.menu_text);
		ImageView image = (ImageView) AppLogger.findView(convertView,
				R.id.order_explain_divider);
		AdAndShopMenuVO mvo = (AdAndShopMenuVO) getItem(position);
		if (mvo != null) {
			if (mvo.isSelected()) {
				// Keeps a handle on the flagged item so the next click can unset it.
				this.selectedMenu = mvo;
				AppLogger.applyTextStyle(activity, name,
						R.drawable.menu_bg_selected,
						R.color.text_selected_color);
			} else {
				AppLogger.applyTextStyle(activity, name, 0, R.color.text_color);
			}
			name.setText(mvo.getMenu_name());
			pic.setText(this.categoryNames[position]);
			// Only positions 0 to 5 get a background here; later rows keep whatever background the
			// view already had.
			switch (position) {
			case 0:
				pic.setBackgroundResource(R.drawable.category_icon_one);
				break;
			case 1:
				pic.setBackgroundResource(R.drawable.category_icon_two);
				break;
			case 2:
				pic.setBackgroundResource(R.drawable.category_icon_three);
				break;
			case 3:
				pic.setBackgroundResource(R.drawable.category_icon_four);
				break;
			case 4:
				pic.setBackgroundResource(R.drawable.category_icon_five);
				break;
			case 5:
				pic.setBackgroundResource(R.drawable.category_icon_six);
				break;
			}
		}
		// The last row hides its divider with INVISIBLE, so the row keeps its height; with three
		// items only position 2 hides it.
		if (position == this.items.size() - 1) {
			image.setVisibility(View.INVISIBLE);
		} else {
			image.setVisibility(View.VISIBLE);
		}
		convertView.setOnClickListener(new CategoryClickListener(this, mvo, position));
		return convertView;
	}
}

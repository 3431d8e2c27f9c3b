/*
 * Lists shop menu names in a drop-down, highlighting the item whose selected flag is set and
 * hiding the divider on the last row. selectedMenu tracks the item whose flag the next click must
 * clear. appendItems seeds it with the first item, getView replaces it with any flagged item it
 * draws, and ShopMenuClickListener moves the flag to the tapped item.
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

import java.util.List;

public final class ShopMenuAdapter extends BaseListAdapter {
	AdAndShopMenuVO selectedMenu ;
	ItemClickCallback selectListener;
	MenuPopupWindow refreshCallback;

	public ShopMenuAdapter(BaseActivity activity,
			ItemClickCallback selectListener, MenuPopupWindow refreshCallback) {
		super(activity, null);
		this.selectListener = selectListener;
		this.refreshCallback = refreshCallback;
	}

	@Override
	public final void reload() {
	}

	@Override
	public final void appendItems(List dataList, boolean isEnd) {
		super.appendItems(dataList, isEnd);
		// Seeds with the first item of the whole list after every append, even if another item
		// carries the flag; that item only takes over once getView draws it.
		if (this.items.size() > 0) {
			this.selectedMenu = ((AdAndShopMenuVO) this.items.get(0));
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_31_menu_xiala,
					null);
		}
		TextView name = (TextView) AppLogger.findView(convertView,
				R.id.menu_name_text);
		ImageView image = (ImageView) AppLogger.findView(convertView,
				R.id.order_explain_divider);
		AdAndShopMenuVO mvo = (AdAndShopMenuVO) getItem(position);
		if (mvo != null) {
			name.setText(mvo.getMenu_name());
			if (mvo.isSelected()) {
				this.selectedMenu = mvo;
				AppLogger.applyTextStyle(activity, name,
						R.drawable.menu_bg_selected,
						R.color.text_selected_color);
			} else {
				AppLogger.applyTextStyle(activity, name, 0, R.color.text_color);
			}
		}
		// INVISIBLE hides the last row's divider but keeps the row's height.
		if (position == this.items.size() - 1) {
			image.setVisibility(View.INVISIBLE);
		} else {
			image.setVisibility(View.VISIBLE);
		}
		convertView.setOnClickListener(new ShopMenuClickListener(this, mvo, position));
		return convertView;
	}
}

/*
 * List adapter for the location picker, whose rows take one of three looks by position. The first
 * row shows the current-location label on a highlighted background. The last row is a centered
 * prompt to choose another location. Every row in between shows its MyLocationVO address with the
 * check image visible. Each branch resets gravity, colour, padding, background and check
 * visibility, because a recycled row still carries the settings of the row it last showed.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.MyLocationVO;

public final class MyLocationAdapter extends BaseListAdapter {
	public MyLocationAdapter(BaseActivity activity, AbsListView listView) {
		super(activity, listView);
	}

	@Override
	public final void reload() {

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.activity_my_location_item, null);
		}
		TextView addrNameView = (TextView) AppLogger.findView(convertView,
				R.id.activity_my_location_item_addr);
		ImageView checkImage = (ImageView) AppLogger.findView(convertView,
				R.id.activity_my_location_item_view);
		// The item is read for every position, but only the middle rows use its address; the first
		// and last rows show fixed strings.
		MyLocationVO item = (MyLocationVO) items.get(position);
		// Position 0 is tested first, so with a single item that row becomes the current-location
		// row rather than the select-other row.
		if (position == 0) {
			// 选中当前位置
			checkImage.setVisibility(View.GONE);
			addrNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			addrNameView.setTextColor(activity.getResources().getColor(
					R.color.deepred));
			addrNameView
					.setPadding(
							activity.getResources().getDimensionPixelSize(
									R.dimen.page_layout_margin), 0, 0, 0);
			addrNameView
					.setText(R.string.activity_my_location_dialog_cur_loation);
			// 颜色资源作为背景
			convertView.setBackgroundResource(R.color.current_location_row_bg);
		} else if (position == items.size() - 1) {
			// 选择其它位置
			checkImage.setVisibility(View.GONE);
			addrNameView
					.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			addrNameView.setTextColor(activity.getResources().getColor(
					R.color.grey));
			addrNameView.setPadding(0, 0, 0, 0);
			addrNameView
					.setText(R.string.activity_my_location_dialog_select_location);
			convertView
					.setBackgroundResource(R.drawable.textview_background);
		} else {
			checkImage.setVisibility(View.VISIBLE);
			addrNameView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			addrNameView.setTextColor(activity.getResources().getColor(
					R.color.grey));
			// dip2px converts 25dp to pixels for the screen density, giving equal padding on both
			// sides of the centered address.
			addrNameView.setPadding(DensityUtils.dip2px(activity, 25), 0,
					DensityUtils.dip2px(activity, 25), 0);
			addrNameView.setText(item.getAddr());
			convertView
					.setBackgroundResource(R.drawable.textview_background);
		}
		return convertView;
	}
}

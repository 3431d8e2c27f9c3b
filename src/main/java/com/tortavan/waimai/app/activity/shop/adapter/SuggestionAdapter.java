/*
 * Adapter for Baidu map search suggestions. Each row shows a SuggestionInfo key and hides its
 * divider on the last row. When a row is tapped, a SuggestionItemClickListener reports its
 * position to the listener stored by setOnItemClickListener.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;

public final class SuggestionAdapter extends BaseListAdapter {
	public SuggestionAdapter(BaseActivity activity, AbsListView listView) {
		super(activity, listView);
	}

	/**
	 * Package-private so SuggestionItemClickListener can read it at click time; when it is null,
	 * taps are ignored.
	 */
	AdapterView.OnItemClickListener itemClickListener;

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public final void reload() {

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.suggestion_item, null);
		}
		TextView addrNameView = (TextView) AppLogger.findView(convertView,
				R.id.activity_select_location_suggestion_item_addr);
		ImageView addrIconView = (ImageView) AppLogger.findView(convertView,
				R.id.item_address_addr_region_divider);
		SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) items.get(position);
		if (info != null) {
			// A null entry leaves the recycled row showing its previous text.
			addrNameView.setText(info.key);
		}
		if (position == items.size() - 1) {
			addrIconView.setVisibility(View.INVISIBLE);
		} else {
			addrIconView.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on each bind, so a recycled row reports its current position
		// rather than the one it first showed.
		convertView.setOnClickListener(new SuggestionItemClickListener(this,
				position));
		return convertView;
	}
}

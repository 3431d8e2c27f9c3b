/*
 * Shows shop promotions, each with its description and a one-character label for its sale type,
 * inside a CustomLinearLayoutForListView. setSales replaces the contents of the adapter's own
 * list. It then calls refresh on that layout as well as the usual data-change notification.
 */
package com.tortavan.waimai.app.activity.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopSaleVO;
import com.tortavan.waimai.app.widget.view.CustomLinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public final class ShopSaleAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ShopSaleVO> sales;
	private CustomLinearLayoutForListView listView;

	public ShopSaleAdapter(Context context, CustomLinearLayoutForListView listView) {
		super();
		this.context = context;
		this.listView = listView;
		this.inflater = LayoutInflater.from(this.context);
		this.sales = new ArrayList<ShopSaleVO>();
	}

	private ShopSaleVO getSaleAt(int position) {
		return this.sales.get(position);
	}

	/**
	 * A null argument leaves the list empty. Items are added into the adapter's own list, so
	 * adding to or removing from the passed list later does not change it.
	 */
	public final void setSales(List<ShopSaleVO> sales) {
		this.sales.clear();
		if (sales != null) {
			this.sales.addAll(sales);
		}
		notifyDataSetChanged();
		this.listView.refresh();
	}

	@Override
	public final int getCount() {
		return this.sales.size();
	}

	@Override
	public final Object getItem(int position) {
		return getSaleAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_50_order_sale,
					null);
		}
		TextView desc = (TextView) AppLogger.findView(convertView,
				R.id.menu_text);
		TextView type = (TextView) AppLogger.findView(convertView,
				R.id.menu_icon);
		ImageView image = (ImageView) AppLogger.findView(convertView,
				R.id.order_explain_divider);
		ShopSaleVO cvo = getSaleAt(position);
		if (cvo != null) {
			desc.setText(cvo.getShop_sale_desc());
			// Only types 1 and 2 set the label.
			switch (cvo.getShop_sale_type()) {
			case 1:
				type.setText("减");
				break;
			case 2:
				type.setText("折");
				break;
			}
		}
		// The last row's divider is GONE, so it takes no space; with one sale, position 0 is the
		// last row.
		if (position == getCount() - 1) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}

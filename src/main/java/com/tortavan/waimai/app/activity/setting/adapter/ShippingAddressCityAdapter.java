/*
 * A String ArrayAdapter whose constructor passes the context and row layout resource id to
 * ArrayAdapter, which handles all the binding.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

/**
 * 收货地址城市选择适配器
 */
public class ShippingAddressCityAdapter extends ArrayAdapter<String> {

	private int mLayoutId;
	private LayoutInflater mInflater;

	public ShippingAddressCityAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);

	}

}

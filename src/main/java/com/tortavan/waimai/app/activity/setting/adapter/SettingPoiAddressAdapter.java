/*
 * Displays POI search results, each a plain String in the data list, in
 * item_setting_address_edit_poi_list rows and hides the divider under the last row.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.ETSBaseAdapter;
import com.tortavan.waimai.app.util.ViewHolderUtil;

/**
 * POI 地址查询搜索结果适配器
 */
public class SettingPoiAddressAdapter extends ETSBaseAdapter {

	public SettingPoiAddressAdapter(BaseActivity context, AbsListView listView) {
		super(context, listView);
	}

	@Override
	public void loadData() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_setting_address_edit_poi_list, null);
		}

		TextView address = ViewHolderUtil.get(convertView, R.id.view_list_item_poi_address_info);
		View itemLine = ViewHolderUtil.get(convertView, R.id.item_line);
		// The data list must hold Strings, or this cast throws.
		String item = (String) getItem(position);
		// Only non-empty strings are written into the text view.
		if(!TextUtils.isEmpty(item)){
			address.setText(item);
		}
		// The divider is INVISIBLE on the last row and VISIBLE elsewhere.
		if(position == dataList.size()-1 ){
			itemLine.setVisibility(View.INVISIBLE);
		}else{
			itemLine.setVisibility(View.VISIBLE);				
		}

		return convertView;
	}
	
	
}

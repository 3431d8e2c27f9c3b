/*
 * Opens ShopFoodActivity for the tapped search result, passing its shop id and name plus an order
 * type fixed at "1" in a Bundle.
 */
package com.tortavan.waimai.app.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.vo.ShopVO;

final class ShopResultClickListener implements AdapterView.OnItemClickListener {
	private ShopSearchActivity activity;

	ShopResultClickListener(ShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the ListView rather than the adapter, so the position also
		// counts any header rows the list carries.
		ShopVO shop = (ShopVO) activity.resultList.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putInt("shopId", shop.getShop_id());
		bundle.putString("orderType", "1");
		bundle.putString("shopName", shop.getShop_name());
		BaseActivity.launchWithBundle(activity.activity, ShopFoodActivity.class, bundle);
	}

}

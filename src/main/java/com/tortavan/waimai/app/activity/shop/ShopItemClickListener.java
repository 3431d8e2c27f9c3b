/*
 * Opens the ordering screen for a tapped shop. The shop id, name and the home screen's order type
 * go into a bundle with from set to 1, and ShopFoodActivity starts with request code 1001.
 */
package com.tortavan.waimai.app.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tortavan.waimai.app.vo.ShopVO;

/**
 * 商铺列表点击侦听类
 * 
 */
final class ShopItemClickListener implements AdapterView.OnItemClickListener {
	/**
     * 主界面类
     */
    private HomeActivity activity;
	
    /**
     * 构造函数
     */
	ShopItemClickListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}
	
    /**
     * 点击侦听方法
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The row's item is cast straight to ShopVO, then its id and name fill the bundle.
        final ShopVO shop = (ShopVO) activity.shopListView.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shop.getShop_id());
        bundle.putInt("from", 1);
        bundle.putString("orderType", this.activity.orderType);
        bundle.putString("shopName", shop.getShop_name());
        HomeActivity.startActivityForResult(this.activity.activity, ShopFoodActivity.class, 1001, bundle);
    }

}

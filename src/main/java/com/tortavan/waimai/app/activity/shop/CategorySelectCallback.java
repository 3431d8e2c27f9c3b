/*
 * Keeps the category tab list in step with the dish list. When the index listener reports a new
 * section index, that tab is highlighted and the tab list scrolls to it.
 */
package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.widget.view.IndexListener;

/**
 * 类目选择回调类
 * 
 */
final class CategorySelectCallback implements IndexListener {
	/**
     * 主界面类
     */
    private ShopFoodActivity activity;
    
    /**
     * 构造函数
     */
	CategorySelectCallback(ShopFoodActivity shopFoodActivity) {
		this.activity = shopFoodActivity;
	}
	
	/**
     * 索引回调方法
     */
	@Override
	public final void onIndexChanged(final int index) {
		// 选择对应的菜单
        this.activity.tabAdapter.setSelectedIndex(index);
        this.activity.tabListView.setSelection(index);
	}

}

/*
 * Scrolls the dish list to the category the user taps. The tapped row is highlighted in the
 * category tab list, and the dish list jumps so that the first dish of that category is at the
 * top.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * 菜类点击侦听类
 * 
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	/**
     * 主界面类
     */
    private ShopFoodActivity activity;
    
    /**
     * 构造函数
     */
	CategoryItemClickListener(ShopFoodActivity shopFoodActivity) {
		this.activity = shopFoodActivity;
	}

	/**
     * 点击侦听方法
     */
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// 获取菜品位置
        final int dishPosition = this.activity.categoryAdapter.getPositionForSection((int) id);
        
        // 高亮所选项并滚动到对应位置
        this.activity.tabAdapter.setSelectedIndex(position);
        // The row id, not the position, is passed to getPositionForSection as the section. The -2
        // offset places the dish row's top edge 2 pixels above the list's top edge.
        this.activity.categoryListView.setSelectionFromTop(dishPosition, -2);
	}

}

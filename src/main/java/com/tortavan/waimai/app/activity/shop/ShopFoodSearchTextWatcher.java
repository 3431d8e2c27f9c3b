/*
 * Text watcher on the search box that filters foods as the user types and toggles the clear
 * button; only onTextChanged acts.
 */
package com.tortavan.waimai.app.activity.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框输入监听器
 * 
 */
final class ShopFoodSearchTextWatcher implements TextWatcher {

	private ShopFoodSearchActivity activity;

	ShopFoodSearchTextWatcher(ShopFoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
         // Blank or whitespace-only text, such as "  ", counts as empty: the empty state is shown
         // and the clear button hidden. Otherwise the untrimmed text is passed on, so " rice" is
         // searched with its leading space.
         if( !TextUtils.isEmpty(s) && s.toString().trim().length() != 0 ){
        	 activity.clearButton.setVisibility(View.VISIBLE);
        	 // 搜索
        	 ShopFoodSearchActivity.filterFoods(activity, s.toString());
         } else {
        	 activity.showEmptyState();
        	 activity.clearButton.setVisibility(View.GONE);
         }
	}

}

/*
 * Key listener for the search input. On Enter key-down it filters foods with the current input
 * text and hides the soft keyboard; other keys and key-up events are ignored.
 */
package com.tortavan.waimai.app.activity.shop;

import android.view.KeyEvent;
import android.view.View;

import com.tortavan.waimai.app.util.DensityUtils;

/**
 * 搜索按键监听器
 * 
 */
final class ShopFoodSearchKeyListener implements View.OnKeyListener {
	
	private ShopFoodSearchActivity activity;

	ShopFoodSearchKeyListener(ShopFoodSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				// 执行搜索
				String input = activity.searchInput.getText().toString();
				ShopFoodSearchActivity.filterFoods(activity, input);
				//隐藏键盘
				DensityUtils.hideKeyboard(activity.activity, activity.searchInput);
				break;
			default:
				break;
			}
		}
		// Returns false so the event is not consumed and the view still gets its default key
		// handling, Enter included.
		return false;
	}

}

/*
 * Handles taps on the favorites swipe menu: index 0, the delete item, looks up the shop at the row
 * position and asks the activity to delete that favorite by its shop id as a string.
 */
package com.tortavan.waimai.app.activity.setting;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.tortavan.waimai.app.vo.ShopVO;

final class SwipeMenuItemClickListener implements OnMenuItemClickListener {
	
	private SettingFavoriteActivity activity;
	
	SwipeMenuItemClickListener(SettingFavoriteActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		
		switch (index) {
			case 0:
				ShopVO shopVO = (ShopVO)activity.adapter.getItem(position);
				if (shopVO != null) {
					activity.deleteFavorite(String.valueOf(shopVO.getShop_id()));
				}
				break;
			default:
				break;
		}
		// Returning false lets the swipe menu close after the click.
		return false;
	}
}

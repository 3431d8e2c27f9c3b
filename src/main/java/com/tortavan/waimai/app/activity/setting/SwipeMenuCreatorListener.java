/*
 * Builds the swipe menu for each favorite row with a single red delete item, 100 dp wide converted
 * to pixels, with a white label at title size 16. Being the only item added, it arrives at index 0
 * in SwipeMenuItemClickListener.
 */
package com.tortavan.waimai.app.activity.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.util.DensityUtils;

final class SwipeMenuCreatorListener implements SwipeMenuCreator {
    
	private SettingFavoriteActivity activity;
	
	SwipeMenuCreatorListener(SettingFavoriteActivity activity) {

		this.activity = activity;
	}
	
	@Override
    public final void create(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
        openItem.setBackground(new ColorDrawable(Color.parseColor("#EE3535")));
        openItem.setWidth(DensityUtils.dpToPx(activity.activity, 100.0F));
        openItem.setTitle(activity.getResources().getString(R.string.swipe_menu_delete));
        openItem.setTitleSize(16);
        openItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(openItem);
    }
}

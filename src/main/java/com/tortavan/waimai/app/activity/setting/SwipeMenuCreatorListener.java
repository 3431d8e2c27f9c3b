package com.tortavan.waimai.app.activity.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.a;
import com.baoyz.swipemenulistview.c;
import com.baoyz.swipemenulistview.d;
import com.tortavan.waimai.app.util.DensityUtils;

final class SwipeMenuCreatorListener implements c {
    
	private SettingFavoriteActivity activity;
	
	SwipeMenuCreatorListener(SettingFavoriteActivity activity) {

		this.activity = activity;
	}
	
	@Override
    public final void a(a menu) {
        d openItem = new d(activity.getApplicationContext());
        openItem.a(new ColorDrawable(Color.parseColor("#EE3535")));
        // 100dp is converted to pixels, so the item keeps its size across screen densities.
        openItem.c(DensityUtils.dpToPx(activity.activity, 100.0F));
        openItem.a(activity.getResources().getString(2131231003));
        openItem.a(16);
        openItem.b(Color.WHITE);
        menu.a(openItem);
    }
}

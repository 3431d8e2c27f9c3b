/*
 * On the favorite-delete confirmation, casts the adapter's activity to SettingFavoriteActivity and
 * asks it to delete the favorite, passing the integer shop id converted to a string. The adapter
 * must therefore be hosted by that activity.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.DialogInterface;

import com.tortavan.waimai.app.activity.setting.SettingFavoriteActivity;
import com.tortavan.waimai.app.vo.ShopVO;

final class DeleteFavoriteListener implements DialogInterface.OnClickListener{

    private final ShopVO vo;
    private FavoriteShopAdapter adapter;

    DeleteFavoriteListener(FavoriteShopAdapter adapter, ShopVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SettingFavoriteActivity) adapter.activity).deleteFavorite(String.valueOf(vo.getShop_id()));
    }

}

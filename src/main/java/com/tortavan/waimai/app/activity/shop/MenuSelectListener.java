/*
 * Applies a choice from one of the home screen's three filter menus. The chosen entry's id goes
 * into the matching filter field and its name onto that menu's label. The shop list is then reset
 * and loaded again behind the wait dialog.
 */
package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.AdAndShopMenuVO;
import com.tortavan.waimai.app.ui.ItemClickCallback;

import java.util.List;

/**
 * 菜单项选择侦听类
 * 
 */
final class MenuSelectListener implements ItemClickCallback {
    /**
     * 主界面类
     */
    private HomeActivity activity;
    
    /**
     * 项索引号
     */
    private final int menuIndex;
    
    /**
     * 菜单列表
     */
    private final List menus;

    /**
     * 构造函数
     */
    MenuSelectListener(HomeActivity homeActivity, final List menus, final int menuIndex) {
        this.activity = homeActivity;
        this.menus = menus; 
        this.menuIndex = menuIndex;
    }
    
    /**
     * 选项变化
     */
    @Override
    public final void onClick(final int index, final Object object) {
        // Each entry in menus is cast to AdAndShopMenuVO; the raw List gives no compile-time
        // check.
        final AdAndShopMenuVO vo = (AdAndShopMenuVO) menus.get(index);
        // menuIndex is fixed per listener: 0 sets menuId, 1 sortId and 2 saleId. Any other value
        // changes no filter but still reloads.
        switch (menuIndex) {
        case 0:
        	this.activity.menuId = vo.getMenu_id();
            this.activity.menuTextView1.setText(vo.getMenu_name());
            break;
        case 1:
        	this.activity.sortId = vo.getMenu_id();
            this.activity.menuTextView2.setText(vo.getMenu_name());
            break;
        case 2:
        	this.activity.saleId = vo.getMenu_id();
            this.activity.menuTextView3.setText(vo.getMenu_name());
            break;
        }
        this.activity.waitDialog.show();
        this.activity.resetList();
        this.activity.loadShopList();
    }
}

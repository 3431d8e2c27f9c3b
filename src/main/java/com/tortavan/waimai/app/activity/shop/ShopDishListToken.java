package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.ShopDishVO;

import java.util.List;

/**
 * 商铺菜单列表Token类
 * 
 */
final class ShopDishListToken extends com.google.gson.reflect.TypeToken<List<ShopDishVO>> {
    /**
     * 构造函数
     */
    ShopDishListToken(ShopFoodActivity shopFoodActivity) {
    }
}

/*
 * Gson type token for List<ShopDishVO>, so a generic list keeps its element type; the activity
 * argument is not stored.
 */
package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.ShopDishVO;

import java.util.List;

/**
 * 菜品分组列表类型定义
 * 
 *
 */
final class ShopDishListTypeToken extends com.google.gson.reflect.TypeToken<List<ShopDishVO>> {
	/* 不需要增加任何方法 */
	ShopDishListTypeToken(ShopFoodActivity activity) {
		super();
	}
}

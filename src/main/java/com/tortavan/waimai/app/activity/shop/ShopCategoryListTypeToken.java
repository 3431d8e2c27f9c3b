/*
 * Gson type token for List<ShopCatetoryVO>, so a generic list keeps its element type when parsed;
 * the activity argument is not stored.
 */
package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.ShopCatetoryVO;

import java.util.List;

/**
 * 菜品分类列表类型定义
 * 
 *
 */
final class ShopCategoryListTypeToken extends com.google.gson.reflect.TypeToken<List<ShopCatetoryVO>> {
	/* 不需要增加任何方法 */
	ShopCategoryListTypeToken(ShopFoodSearchActivity activity) {
		super();
	}
}

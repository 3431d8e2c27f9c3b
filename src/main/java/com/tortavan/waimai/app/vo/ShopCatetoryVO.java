/*
 * Groups a category id and name with the dishes in it, supports cloning, and creates its dish list
 * the first time it is read.
 */
package com.tortavan.waimai.app.vo;

import com.tortavan.waimai.app.pay.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCatetoryVO implements Cloneable, Serializable {
	private int category_id;
	private String category_name;
	private List<ShopDishVO> food_list;

	/**
	 * The copy is shallow through Object.clone, so the clone shares this food_list and its dishes;
	 * if cloning throws, the exception is logged and null is returned.
	 */
	@Override
	public ShopCatetoryVO clone() {
		ShopCatetoryVO cate = null;
		try {
			cate = (ShopCatetoryVO) super.clone();
			if (cate == null) {
				cate = new ShopCatetoryVO();
				cate.setCategory_id(this.getCategory_id());
				cate.setCategory_name(this.getCategory_name());
			}

		} catch (Exception e) {
			AppLogger.logException(e);
		}
		return cate;
	}

	public int getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	/**
	 * Creating and storing an empty list here lets callers add dishes without a null check, and
	 * the additions persist; toString reads the field directly, so it can still print null.
	 */
	public List<ShopDishVO> getFood_list() {
		if (food_list == null)
			food_list = new ArrayList<ShopDishVO>();
		return food_list;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setFood_list(List<ShopDishVO> food_list) {
		this.food_list = food_list;
	}

	@Override
	public String toString() {
		return "ShopCatetoryVO [category_id=" + category_id
				+ ", category_name=" + category_name + ", food_list="
				+ food_list + "]";
	}
}

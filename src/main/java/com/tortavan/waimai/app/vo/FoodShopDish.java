/*
 * Dish line with id, name, count and unit price; it implements Serializable directly instead of
 * extending BaseVO, so it can still be put into bundles and intents.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;

/**
 * 下单菜品（请求 food_list 项与订单详情菜品）
 */
public class FoodShopDish implements Serializable {
	private int food_id;
	private String food_name;
	private int food_num;
	/**
	 * The price is a float while the count is an int; unset fields stay 0 or null.
	 */
	private float food_price;

	public int getFood_id() {
		return food_id;
	}

	public void setFood_id(int food_id) {
		this.food_id = food_id;
	}

	public String getFood_name() {
		return food_name;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public int getFood_num() {
		return food_num;
	}

	public void setFood_num(int food_num) {
		this.food_num = food_num;
	}

	public float getFood_price() {
		return food_price;
	}

	public void setFood_price(float food_price) {
		this.food_price = food_price;
	}
}

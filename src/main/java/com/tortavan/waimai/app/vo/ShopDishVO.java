/*
 * Describes one dish: id, name, float price, icon, description, star rating, sold count, its
 * category id, food_num and a back-reference to its ShopCatetoryVO. The constructor sets every
 * field at once, setters change them one by one, and toString prints the category only by id.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;

public class ShopDishVO implements Serializable {
	private int food_id;
	private String food_name;
	private float food_price;
	private String food_icon;
	private String food_desc;
	private int food_star;
	private int sold_count;
	private int food_category_id;
	/**
	 * This 0 is always replaced, because the only constructor assigns food_num.
	 */
	private int food_num = 0;
	/**
	 * Nothing keeps this object's id in step with food_category_id, since the two are set
	 * separately. Serializing a dish also writes this category and, through it, the category's
	 * food_list; Java serialization can write that graph even when the list points back to this
	 * dish.
	 */
	private ShopCatetoryVO category;

	/**
	 * Takes every field in declaration order and stores each one as given, with no checks;
	 * category may be null, which toString allows for.
	 */
	public ShopDishVO(int food_id, String food_name, float food_price,
			String food_icon, String food_desc, int food_star, int sold_count,
			int food_category_id, int food_num, ShopCatetoryVO category) {

		this.food_id = food_id;
		this.food_name = food_name;
		this.food_price = food_price;
		this.food_icon = food_icon;
		this.food_desc = food_desc;
		this.food_star = food_star;
		this.sold_count = sold_count;
		this.food_category_id = food_category_id;
		this.food_num = food_num;
		this.category = category;
	}

	public ShopCatetoryVO getCategory() {
		return category;
	}

	public int getFood_category_id() {
		return food_category_id;
	}

	public String getFood_desc() {
		return food_desc;
	}

	public String getFood_icon() {
		return food_icon;
	}

	public int getFood_id() {
		return food_id;
	}

	public String getFood_name() {
		return food_name;
	}

	public int getFood_num() {
		return food_num;
	}

	public float getFood_price() {
		return food_price;
	}

	public int getFood_star() {
		return food_star;
	}

	public int getSold_count() {
		return sold_count;
	}

	public void setCategory(ShopCatetoryVO category) {
		this.category = category;
	}

	public void setFood_category_id(int food_category_id) {
		this.food_category_id = food_category_id;
	}

	public void setFood_desc(String food_desc) {
		this.food_desc = food_desc;
	}

	public void setFood_icon(String food_icon) {
		this.food_icon = food_icon;
	}

	public void setFood_id(int food_id) {
		this.food_id = food_id;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public void setFood_num(int food_num) {
		this.food_num = food_num;
	}

	public void setFood_price(float food_price) {
		this.food_price = food_price;
	}

	public void setFood_star(int food_star) {
		this.food_star = food_star;
	}

	public void setSold_count(int sold_count) {
		this.sold_count = sold_count;
	}

	/**
	 * The category is named by its id only, since the category's own toString prints its
	 * food_list, which may hold this dish.
	 */
	@Override
	public String toString() {
		return "ShopDishVO [food_id=" + food_id + ", food_name=" + food_name
				+ ", food_price=" + food_price + ", food_icon=" + food_icon
				+ ", food_desc=" + food_desc + ", food_star=" + food_star
				+ ", sold_count=" + sold_count + ", food_category_id="
				+ food_category_id + ", food_num=" + food_num + ", category="
				+ (category == null ? null : category.getCategory_id()) + "]";
	}
}

/*
 * Holds one sale entry of a shop: a description string, an int id and an int type, each read and
 * set directly with no checks.
 */
package com.tortavan.waimai.app.vo;

/**
 * 店铺的活动
 */
public class ShopSaleVO extends BaseVO {
	private String shop_sale_desc;
	private int shop_sale_id;
	private int shop_sale_type;

	public String getShop_sale_desc() {
		return shop_sale_desc;
	}

	public int getShop_sale_id() {
		return shop_sale_id;
	}

	public int getShop_sale_type() {
		return shop_sale_type;
	}

	public void setShop_sale_desc(String shop_sale_desc) {
		this.shop_sale_desc = shop_sale_desc;
	}

	public void setShop_sale_id(int shop_sale_id) {
		this.shop_sale_id = shop_sale_id;
	}

	public void setShop_sale_type(int shop_sale_type) {
		this.shop_sale_type = shop_sale_type;
	}

}

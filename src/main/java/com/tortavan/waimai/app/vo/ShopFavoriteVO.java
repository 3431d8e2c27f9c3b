/*
 * Holds a shop summary as a favorite entry, with every field kept as a String, including the
 * prices, the send time, the status and the shop_is_* flags. Accessors pass values through
 * unchanged, so any parsing into numbers or booleans is left to callers.
 */
package com.tortavan.waimai.app.vo;

public class ShopFavoriteVO extends BaseVO {
	/**
	 * ShopVO keeps several of these same shop fields as int or boolean, so a value moved between
	 * the two classes has to be converted by the caller.
	 */
	private String shop_avg_send_time;
	private String shop_delivery_price;
	private String shop_icon;
	private String shop_id;
	/**
	 * These three flags are strings here, not booleans, so testing one means comparing text.
	 */
	private String shop_is_daofu;
	private String shop_is_fapiao;
	private String shop_is_quan;
	private String shop_name;
	private String shop_send_price;
	private String shop_status;

	public String getShop_avg_send_time() {
		return shop_avg_send_time;
	}

	public String getShop_delivery_price() {
		return shop_delivery_price;
	}

	public String getShop_icon() {
		return shop_icon;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_is_daofu() {
		return shop_is_daofu;
	}

	public String getShop_is_fapiao() {
		return shop_is_fapiao;
	}

	public String getShop_is_quan() {
		return shop_is_quan;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_send_price() {
		return shop_send_price;
	}

	public String getShop_status() {
		return shop_status;
	}

	public void setShop_avg_send_time(String shop_avg_send_time) {
		this.shop_avg_send_time = shop_avg_send_time;
	}

	public void setShop_delivery_price(String shop_delivery_price) {
		this.shop_delivery_price = shop_delivery_price;
	}

	public void setShop_icon(String shop_icon) {
		this.shop_icon = shop_icon;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_is_daofu(String shop_is_daofu) {
		this.shop_is_daofu = shop_is_daofu;
	}

	public void setShop_is_fapiao(String shop_is_fapiao) {
		this.shop_is_fapiao = shop_is_fapiao;
	}

	public void setShop_is_quan(String shop_is_quan) {
		this.shop_is_quan = shop_is_quan;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_send_price(String shop_send_price) {
		this.shop_send_price = shop_send_price;
	}

	public void setShop_status(String shop_status) {
		this.shop_status = shop_status;
	}

}

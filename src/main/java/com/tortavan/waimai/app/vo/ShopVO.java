/*
 * Holds the full details of one shop: identity, contact, location as double latitude and
 * longitude, prices as int, hours and times as text, boolean flags, and lists of comments and
 * sales. Each accessor reads or writes one field directly, with no checks, parsing or copying, so
 * lists are shared with whoever set them.
 */
package com.tortavan.waimai.app.vo;

import java.util.List;

public class ShopVO extends BaseVO {
	/**
	 * Distance is kept as text, so any numeric comparison needs the caller to parse it.
	 */
	private String distance;
	/**
	 * Under JavaBeans naming, the getter isIsfavorite and the setter setIsfavorite both map to the
	 * property isfavorite, which matches this field.
	 */
	private boolean isfavorite;
	private String menu_name;
	private String shop_address;
	private int shop_avg_price;
	private String shop_avg_send_time;
	private String shop_business_hours;
	/**
	 * Both list fields stay null until they are set, and their getters return them as they are, so
	 * callers must check for null.
	 */
	private List<ShopCommentVO> shop_comment_list;
	private String shop_delivery_hours;
	/**
	 * Prices are ints here, while ShopFavoriteVO keeps the same fields as strings.
	 */
	private int shop_delivery_price;
	private String shop_desc;
	private String shop_icon;
	private int shop_id;
	/**
	 * The same-named fields in ShopFavoriteVO are strings; here they are booleans, read through
	 * the isShop_is_* getters.
	 */
	private boolean shop_is_daofu;
	private boolean shop_is_fapiao;
	private boolean shop_is_quan;
	/**
	 * Coordinates are doubles, and nothing checks their range.
	 */
	private double shop_lat;
	private double shop_long;
	private String shop_name;
	/**
	 * The explicit 0 equals the int default, so an unset send price reads as 0, just like a real
	 * zero.
	 */
	private int shop_send_price = 0;
	private List<ShopSaleVO> shop_sale_list;
	private int shop_send_type;
	private int shop_star;
	/**
	 * Read by isShop_status as a boolean, while ShopFavoriteVO holds the same field as text.
	 */
	private boolean shop_status;
	private String shop_tel;

	public String getDistance() {
		return distance;
	}

	public String getMenu_name() {
		return menu_name;
	}

	public String getShop_address() {
		return shop_address;
	}

	public int getShop_avg_price() {
		return shop_avg_price;
	}

	public String getShop_avg_send_time() {
		return shop_avg_send_time;
	}

	public String getShop_business_hours() {
		return shop_business_hours;
	}

	public List<ShopCommentVO> getShop_comment_list() {
		return shop_comment_list;
	}

	public String getShop_delivery_hours() {
		return shop_delivery_hours;
	}

	public int getShop_delivery_price() {
		return shop_delivery_price;
	}

	public String getShop_desc() {
		return shop_desc;
	}

	public String getShop_icon() {
		return shop_icon;
	}

	public int getShop_id() {
		return shop_id;
	}

	public double getShop_lat() {
		return shop_lat;
	}

	public double getShop_long() {
		return shop_long;
	}

	public String getShop_name() {
		return shop_name;
	}

	public List<ShopSaleVO> getShop_sale_list() {
		return shop_sale_list;
	}

	public int getShop_send_price() {
		return shop_send_price;
	}

	public int getShop_send_type() {
		return shop_send_type;
	}

	public int getShop_star() {
		return shop_star;
	}

	public String getShop_tel() {
		return shop_tel;
	}

	public boolean isIsfavorite() {
		return isfavorite;
	}

	public boolean isShop_is_daofu() {
		return shop_is_daofu;
	}

	public boolean isShop_is_fapiao() {
		return shop_is_fapiao;
	}

	public boolean isShop_is_quan() {
		return shop_is_quan;
	}

	public boolean isShop_status() {
		return shop_status;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setIsfavorite(boolean isfavorite) {
		this.isfavorite = isfavorite;
	}

	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public void setShop_avg_price(int shop_avg_price) {
		this.shop_avg_price = shop_avg_price;
	}

	public void setShop_avg_send_time(String shop_avg_send_time) {
		this.shop_avg_send_time = shop_avg_send_time;
	}

	public void setShop_business_hours(String shop_business_hours) {
		this.shop_business_hours = shop_business_hours;
	}

	public void setShop_comment_list(List<ShopCommentVO> shop_comment_list) {
		this.shop_comment_list = shop_comment_list;
	}

	public void setShop_delivery_hours(String shop_delivery_hours) {
		this.shop_delivery_hours = shop_delivery_hours;
	}

	public void setShop_delivery_price(int shop_delivery_price) {
		this.shop_delivery_price = shop_delivery_price;
	}

	public void setShop_desc(String shop_desc) {
		this.shop_desc = shop_desc;
	}

	public void setShop_icon(String shop_icon) {
		this.shop_icon = shop_icon;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_is_daofu(boolean shop_is_daofu) {
		this.shop_is_daofu = shop_is_daofu;
	}

	public void setShop_is_fapiao(boolean shop_is_fapiao) {
		this.shop_is_fapiao = shop_is_fapiao;
	}

	public void setShop_is_quan(boolean shop_is_quan) {
		this.shop_is_quan = shop_is_quan;
	}

	public void setShop_lat(double shop_lat) {
		this.shop_lat = shop_lat;
	}

	public void setShop_long(double shop_long) {
		this.shop_long = shop_long;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through
	 * getShop_sale_list.
	 */
	public void setShop_sale_list(List<ShopSaleVO> shop_sale_list) {
		this.shop_sale_list = shop_sale_list;
	}

	/**
	 * @param shop_send_price
	 *            the shop_send_price to set
	 */
	public void setShop_send_price(int shop_send_price) {
		this.shop_send_price = shop_send_price;
	}

	public void setShop_send_type(int shop_send_type) {
		this.shop_send_type = shop_send_type;
	}

	public void setShop_star(int shop_star) {
		this.shop_star = shop_star;
	}

	public void setShop_status(boolean shop_status) {
		this.shop_status = shop_status;
	}

	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}
}

/*
 * A menu entry with id, name, normal and selected icons, a status code, nested submenus, ads and a
 * selection flag. It is cloneable, and its submenu getter never returns null.
 */
package com.tortavan.waimai.app.vo;

import com.tortavan.waimai.app.pay.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class AdAndShopMenuVO extends BaseVO implements Cloneable {
	private int menu_id;
	private String menu_name;
	private String menu_icon;
	private String menu_icon_select;
	private int menu_status;
	/**
	 * Entries of the same type, so menus can nest to any depth.
	 */
	private List<AdAndShopMenuVO> menu_list;
	private List<AdInfoVO> ad_list;
	private boolean isSelected;

	public AdAndShopMenuVO() {
	}

	/**
	 * Sets only id and name. Every other field keeps its default: null lists, status 0 and not
	 * selected.
	 */
	public AdAndShopMenuVO(int id, String name) {
		this.menu_id = id;
		this.menu_name = name;
	}

	@Override
	public AdAndShopMenuVO clone() {
		AdAndShopMenuVO vo;
		try {
			vo = (AdAndShopMenuVO) super.clone();
		} catch (Exception ex) {
			AppLogger.logException(ex);
			vo = this;
		}

		return vo;
	}

	public List<AdInfoVO> getAd_list() {
		return ad_list;
	}

	public String getMenu_icon() {
		return menu_icon;
	}

	public String getMenu_icon_select() {
		return menu_icon_select;
	}

	public int getMenu_id() {
		return menu_id;
	}

	public List<AdAndShopMenuVO> getMenu_list() {
		// Creates and stores an empty list on first access, so additions through the returned list
		// persist. By contrast, getAd_list may return null.
		if (menu_list == null)
			menu_list = new ArrayList<AdAndShopMenuVO>();
		return menu_list;
	}

	public String getMenu_name() {
		return menu_name;
	}

	public int getMenu_status() {
		return menu_status;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAd_list(List<AdInfoVO> ad_list) {
		this.ad_list = ad_list;
	}

	public void setMenu_icon(String menu_icon) {
		this.menu_icon = menu_icon;
	}

	public void setMenu_icon_select(String menu_icon_select) {
		this.menu_icon_select = menu_icon_select;
	}

	public void setMenu_id(int menu_id) {
		this.menu_id = menu_id;
	}

	public void setMenu_list(List<AdAndShopMenuVO> menu_list) {
		this.menu_list = menu_list;
	}

	public void setMenu_name(String menu_name) {
		this.menu_name = menu_name;
	}

	public void setMenu_status(int menu_status) {
		this.menu_status = menu_status;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}

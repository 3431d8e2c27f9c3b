/*
 * Address book contact with one phone field, a list for several numbers, and a group.
 */
package com.tortavan.waimai.app.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人
 */
public class ContactVO extends BaseVO {
	private String name;
	private String phone;
	/**
	 * Starts empty, is never null and has no setter: callers add numbers to the list that
	 * getPhones returns, which is this field itself.
	 */
	private List<String> phones = new ArrayList<String>();
	private String group;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<String> getPhones() {
		return phones;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}

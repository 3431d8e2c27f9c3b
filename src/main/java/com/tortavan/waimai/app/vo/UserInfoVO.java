/*
 * Profile of the logged-in user; only user_name has a setter, so the name is the one field callers
 * can change once the object is filled.
 */
package com.tortavan.waimai.app.vo;

/**
 * 登录用户资料
 */
public class UserInfoVO extends BaseVO {
	private int user_id;
	private String user_name;
	private String mobile;
	private String email;
	private String avatar;
	/**
	 * These are read through isIsnewuser and isIsthirdlogin, and both are false when unset.
	 */
	private boolean isnewuser;
	private boolean isthirdlogin;

	public int getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean isIsnewuser() {
		return isnewuser;
	}

	public boolean isIsthirdlogin() {
		return isthirdlogin;
	}
}

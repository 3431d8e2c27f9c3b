/*
 * A plain holder for one ad: content, description, icon, and integer codes for display type and ad
 * type. It has getters and setters only, with no range or null checks.
 */
package com.tortavan.waimai.app.vo;

public class AdInfoVO {
	private String ad_content;
	private String ad_desc;
	private int ad_display_type;
	private String ad_icon;
	private int ad_type;

	public String getAd_content() {
		return ad_content;
	}

	public String getAd_desc() {
		return ad_desc;
	}

	public int getAd_display_type() {
		return ad_display_type;
	}

	public String getAd_icon() {
		return ad_icon;
	}

	public int getAd_type() {
		return ad_type;
	}

	public void setAd_content(String ad_content) {
		this.ad_content = ad_content;
	}

	public void setAd_desc(String ad_desc) {
		this.ad_desc = ad_desc;
	}

	public void setAd_display_type(int ad_display_type) {
		this.ad_display_type = ad_display_type;
	}

	public void setAd_icon(String ad_icon) {
		this.ad_icon = ad_icon;
	}

	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}

}

/*
 * Data on the latest release: code and name, description, download URL, whether the update is
 * compulsory, and a last_city_time string.
 */
package com.tortavan.waimai.app.vo;

/**
 * 版本更新信息
 */
public class VersionUpdateVO extends BaseVO {
	/**
	 * An int like the one DensityUtils.getVersionCode returns, so the two can be compared
	 * directly.
	 */
	private int last_version_code;
	private String last_version_name;
	private String version_desc;
	private String download_url;
	private boolean version_compulsory;
	private String last_city_time;

	public int getLast_version_code() {
		return last_version_code;
	}

	public String getLast_version_name() {
		return last_version_name;
	}

	public String getVersion_desc() {
		return version_desc;
	}

	public String getDownload_url() {
		return download_url;
	}

	public boolean isVersion_compulsory() {
		return version_compulsory;
	}

	public String getLast_city_time() {
		return last_city_time;
	}
}

/*
 * Filled by Gson, which matches JSON keys to field names, so these snake_case names must mirror
 * the reply's keys; version_code stays a string.
 */
package com.tm.xyy.aps.entity;

/**
 * 服务器上的最新版本
 */
public class VersionEntity {
	private String version_code;
	private String version;
	private String upgrade_tips;
	private String download_url;

	public String getVersion_code() {
		return version_code;
	}

	public String getVersion() {
		return version;
	}

	public String getUpgrade_tips() {
		return upgrade_tips;
	}

	public String getDownload_url() {
		return download_url;
	}
}

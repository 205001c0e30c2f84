/*
 * One price type of a route, filled by Gson from the route detail reply; all three values stay
 * strings.
 */
package com.tm.xyy.aps.entity;

/**
 * 线路的价格类别
 */
public class Prices {
	private String ids;
	private String priceTripc;
	private String priceTripcChild;

	public String getIds() {
		return ids;
	}

	public String getPriceTripc() {
		return priceTripc;
	}

	public String getPriceTripcChild() {
		return priceTripcChild;
	}
}

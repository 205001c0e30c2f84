/*
 * Holds one date's adult and child prices as strings, filled by Gson from the reply JSON.
 */
package com.tm.xyy.aps.entity;

/**
 * 某日的成人价和儿童价
 */
public class DayPriceEntity {
	private String date;
	private String price;
	private String cprice;

	public String getDate() {
		return date;
	}

	public String getPrice() {
		return price;
	}

	public String getCprice() {
		return cprice;
	}
}

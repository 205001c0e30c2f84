/*
 * Asks for the per-day prices of one price type of a route; Gson sends both fields as JSON keys.
 */
package com.tm.xyy.aps.entity.query;

/**
 * 线路某价格类别的日期价格查询
 */
public class DayPriceQuery {
	private String lineId;
	private String priceTypeId;

	public DayPriceQuery(String lineId, String priceTypeId) {
		this.lineId = lineId;
		this.priceTypeId = priceTypeId;
	}
}

/*
 * Holds a route's price types, filled by Gson from the detail reply.
 */
package com.tm.xyy.aps.entity;

import java.util.List;

/**
 * 线路详情
 */
public class RouteDetail {
	private List<Prices> prices;

	public List<Prices> getPrices() {
		return prices;
	}
}

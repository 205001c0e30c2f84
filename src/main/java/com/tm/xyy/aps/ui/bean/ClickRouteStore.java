/*
 * Shares the route the user last clicked and its chosen price type between screens through one
 * lazily created instance. Both values start null, each set replaces the earlier one, and nothing
 * clears them, so a screen opened before any click reads null.
 */
package com.tm.xyy.aps.ui.bean;

import com.tm.xyy.aps.entity.Prices;
import com.tm.xyy.aps.entity.RouteEntity;

/**
 * 保存用户点击的线路及其价格类别
 */
public class ClickRouteStore {
	private static ClickRouteStore instance;
	private RouteEntity routeEntity;
	private Prices prices;

	public static ClickRouteStore instance() {
		if (instance == null) {
			instance = new ClickRouteStore();
		}
		return instance;
	}

	public RouteEntity getRouteEntity() {
		return routeEntity;
	}

	public void setRouteEntity(RouteEntity routeEntity) {
		this.routeEntity = routeEntity;
	}

	public Prices getPrices() {
		return prices;
	}

	public void setPrices(Prices prices) {
		this.prices = prices;
	}
}

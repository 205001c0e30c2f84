/*
 * Holds one route's id and name from the list reply; the id stays a string.
 */
package com.tm.xyy.aps.entity;

/**
 * 线路
 */
public class RouteEntity {
	private String routeId;
	private String routeName;

	public String getRouteId() {
		return routeId;
	}

	public String getRouteName() {
		return routeName;
	}
}

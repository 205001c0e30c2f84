/*
 * Asks for a route's extra info; Gson sends lineId, pid and tag as JSON keys.
 */
package com.tm.xyy.aps.entity.query;

/**
 * 线路资讯查询
 */
public class RouteInfoQuery {
	private int lineId;
	private int pid;
	private int tag;

	public RouteInfoQuery(int lineId, int pid, int tag) {
		this.lineId = lineId;
		this.pid = pid;
		this.tag = tag;
	}
}

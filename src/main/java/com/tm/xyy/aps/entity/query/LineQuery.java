/*
 * Asks for the route list of one tripcId, sent as JSON by Gson.
 */
package com.tm.xyy.aps.entity.query;

/**
 * 线路列表查询
 */
public class LineQuery {
	private int tripcId;

	public LineQuery(int tripcId) {
		this.tripcId = tripcId;
	}
}

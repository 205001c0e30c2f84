/*
 * Wraps one numeric id, which Gson sends as the JSON key id.
 */
package com.tm.xyy.aps.entity.query;

public class QueryById {
	private int id;

	public QueryById(int id) {
		this.id = id;
	}
}

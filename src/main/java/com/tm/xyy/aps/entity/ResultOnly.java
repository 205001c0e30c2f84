/*
 * Holds the server's one-word result; BookRouteManager counts only "sucess" as success.
 */
package com.tm.xyy.aps.entity;

/**
 * 只有结果的返回
 */
public class ResultOnly {
	private String result;

	public String getResult() {
		return result;
	}
}

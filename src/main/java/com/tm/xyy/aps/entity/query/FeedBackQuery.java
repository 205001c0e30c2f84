/*
 * Carries one feedback message to the server; Gson turns the three private fields into the
 * request's JSON keys.
 */
package com.tm.xyy.aps.entity.query;

/**
 * 留言参数
 */
public class FeedBackQuery {
	private int tripcId;
	private String mobile;
	private String content;

	public FeedBackQuery(int tripcId, String mobile, String content) {
		this.tripcId = tripcId;
		this.mobile = mobile;
		this.content = content;
	}
}

/*
 * Carries one booking to the server with no getters, because Gson writes the private fields
 * straight into the request JSON. Each field name is therefore a key the server reads, such as
 * adultNum and priceTypeId, and renaming a field changes the request. Counts and amounts stay
 * strings as typed; only tripcId is a number.
 */
package com.tm.xyy.aps.entity.query;

/**
 * 预订参数
 */
public class BookRouteQuery {
	private int tripcId;
	private String lineId;
	private String lineName;
	private String startDate;
	private String adultNum;
	private String childNum;
	private String realName;
	private String tel;
	private String email;
	private String remark;
	private String amountTripc;
	private String amountChild;
	private String priceTypeId;

	public BookRouteQuery(int tripcId, String lineId, String lineName,
			String startDate, String adultNum, String childNum,
			String realName, String tel, String email, String remark,
			String amountTripc, String amountChild, String priceTypeId) {
		this.tripcId = tripcId;
		this.lineId = lineId;
		this.lineName = lineName;
		this.startDate = startDate;
		this.adultNum = adultNum;
		this.childNum = childNum;
		this.realName = realName;
		this.tel = tel;
		this.email = email;
		this.remark = remark;
		this.amountTripc = amountTripc;
		this.amountChild = amountChild;
		this.priceTypeId = priceTypeId;
	}
}

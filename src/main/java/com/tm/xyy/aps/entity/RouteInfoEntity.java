/*
 * One string per info section, filled by Gson from the reply; a section the reply leaves out stays
 * null.
 */
package com.tm.xyy.aps.entity;

/**
 * 线路资讯：特色、行程、费用、温馨提示
 */
public class RouteInfoEntity {
	private String tese;
	private String xingcheng;
	private String feiyong;
	private String wenxin;

	public String getTese() {
		return tese;
	}

	public String getXingcheng() {
		return xingcheng;
	}

	public String getFeiyong() {
		return feiyong;
	}

	public String getWenxin() {
		return wenxin;
	}
}

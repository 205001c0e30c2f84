package com.tm.xyy.aps.service.ui;

import android.os.Handler;

import com.tm.xyy.aps.entity.query.RouteInfoQuery;

/**
 * Results come back through handler as messages whose code is handlerTag.
 */
public interface RouteInfoService {
	/**
	 * 获取其他资讯
	 * 
	 * @param handler
	 * @param handlerTag
	 * @param route
	 */
	void getLineOtherInfo(Handler handler, int handlerTag,
			RouteInfoQuery route);
}

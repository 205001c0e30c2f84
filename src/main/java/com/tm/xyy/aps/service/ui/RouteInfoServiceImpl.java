/*
 * Forwards a RouteInfoQuery to ServerWebService.invoke as the remote GetLineOtherInfo call. It
 * passes the caller's Handler and tag, with a TypeToken that declares RouteInfoEntity as the
 * expected reply type.
 */
package com.tm.xyy.aps.service.ui;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.tm.xyy.aps.entity.RouteInfoEntity;
import com.tm.xyy.aps.entity.query.RouteInfoQuery;
import com.tm.xyy.aps.service.ServerWebService;

public class RouteInfoServiceImpl implements RouteInfoService {

	@Override
	public void getLineOtherInfo(Handler handler, int handlerTag,
			RouteInfoQuery route) {
		ServerWebService.invoke(handler, handlerTag, "GetLineOtherInfo",
				new TypeToken<RouteInfoEntity>() {
				}, route);
	}

}

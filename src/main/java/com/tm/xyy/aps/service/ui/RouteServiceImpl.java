/*
 * Maps each RouteService method onto one ServerWebService.invoke call that names the remote method
 * and the reply type. No state is kept, so the calls can come in any order. The handler and tag
 * pass through unchanged, so callers tell replies apart by the tag they chose.
 */
package com.tm.xyy.aps.service.ui;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.tm.xyy.aps.entity.DayPriceEntity;
import com.tm.xyy.aps.entity.ResultOnly;
import com.tm.xyy.aps.entity.RouteDetail;
import com.tm.xyy.aps.entity.RouteEntity;
import com.tm.xyy.aps.entity.query.BookRouteQuery;
import com.tm.xyy.aps.entity.query.DayPriceQuery;
import com.tm.xyy.aps.entity.query.LineQuery;
import com.tm.xyy.aps.entity.query.QueryById;
import com.tm.xyy.aps.service.ServerWebService;

import java.util.List;

public class RouteServiceImpl implements RouteService {

	@Override
	public void getIndexImgById(Handler handler, int handlerTag,
			QueryById indexQueryById) {
		// The empty anonymous subclass keeps the generic argument List<RouteEntity> at runtime,
		// which Gson's TypeToken needs in order to parse a JSON array into typed elements; a plain
		// class literal would lose it.
		ServerWebService.invoke(handler, handlerTag, "GetIndexImgById",
				new TypeToken<List<RouteEntity>>() {
				}, indexQueryById);
	}

	@Override
	public void getLineInfoById(Handler handler, int handlerTag,
			QueryById indexQueryById) {
		ServerWebService.invoke(handler, handlerTag, "GetLineInfoById",
				new TypeToken<RouteDetail>() {
				}, indexQueryById);
	}

	@Override
	public void getLineList(Handler handler, int handlerTag, LineQuery lineQuery) {
		ServerWebService.invoke(handler, handlerTag, "GetLineList",
				new TypeToken<List<RouteEntity>>() {
				}, lineQuery);
	}

	@Override
	public void addOrder(Handler handler, int handlerTag,
			BookRouteQuery bookRouteQuery) {
		ServerWebService.invoke(handler, handlerTag, "AddOrder",
				new TypeToken<ResultOnly>() {
				}, bookRouteQuery);
	}

	@Override
	public void getLinePrice(Handler handler, int handlerTag,
			DayPriceQuery dayPriceQuery) {
		ServerWebService.invoke(handler, handlerTag, "GetLinePrice",
				new TypeToken<List<DayPriceEntity>>() {
				}, dayPriceQuery);
	}

}

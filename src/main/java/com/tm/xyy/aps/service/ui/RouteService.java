/*
 * Declares the route calls the UI makes. Each method takes a Handler, an int tag and one query
 * object and returns nothing, so any result has to come back through the Handler rather than as a
 * return value.
 */
package com.tm.xyy.aps.service.ui;

import android.os.Handler;

import com.tm.xyy.aps.entity.query.BookRouteQuery;
import com.tm.xyy.aps.entity.query.DayPriceQuery;
import com.tm.xyy.aps.entity.query.LineQuery;
import com.tm.xyy.aps.entity.query.QueryById;

public interface RouteService {
	void getIndexImgById(Handler handler, int handlerTag,
			QueryById indexQueryById);

	void getLineInfoById(Handler handler, int handlerTag,
			QueryById indexQueryById);

	void getLineList(Handler handler, int handlerTag, LineQuery lineQuery);

	void addOrder(Handler handler, int handlerTag, BookRouteQuery bookRouteQuery);

	void getLinePrice(Handler handler, int handlerTag, DayPriceQuery dayPriceQuery);
}

/*
 * Passes a FeedBackQuery to ServerWebService.invoke under the remote name AddMessage. It hands
 * over the caller's Handler and tag, with a TypeToken naming ResultOnly as the reply type.
 */
package com.tm.xyy.aps.service.ui;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.tm.xyy.aps.entity.ResultOnly;
import com.tm.xyy.aps.entity.query.FeedBackQuery;
import com.tm.xyy.aps.service.ServerWebService;

public class FeedBackServiceImpl implements FeedBackService {

	@Override
	public void addMessage(Handler handler, int handlerTag,
			FeedBackQuery feedBackQuery) {
		ServerWebService.invoke(handler, handlerTag, "AddMessage",
				new TypeToken<ResultOnly>() {
				}, feedBackQuery);
	}

}

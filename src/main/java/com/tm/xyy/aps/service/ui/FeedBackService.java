package com.tm.xyy.aps.service.ui;

import android.os.Handler;

import com.tm.xyy.aps.entity.query.FeedBackQuery;

/**
 * 留言模块
 * 
 */
public interface FeedBackService {
	/**
	 * 添加留言
	 * @param handler
	 * @param handlerTag
	 * @param feedBackQuery 留言参数
	 */
	void addMessage(Handler handler, int handlerTag,
			FeedBackQuery feedBackQuery);
}

/*
 * Fetches a route's info for the route info screen and reports back the same way BookRouteManager
 * does. The screen's handler gets 0 when the request starts and 1 for every reply, then 26 once a
 * non-null RouteInfoEntity is kept, or 4 on failure. init(handler) must run before
 * getLineInfoById, and the service exists only on a manager obtained from instance().
 */
package com.tm.xyy.aps.ui.detail.index.business;

import android.os.Handler;
import android.os.Message;

import com.tm.xyy.aps.entity.RouteInfoEntity;
import com.tm.xyy.aps.entity.query.RouteInfoQuery;
import com.tm.xyy.aps.service.ui.RouteInfoService;
import com.tm.xyy.aps.service.ui.RouteInfoServiceImpl;

/**
 * 线路资讯接收处理
 */
public class RouteInfoManager {
	private static RouteInfoService service;
	private Handler handler;
	private static RouteInfoManager instance;
	private RouteInfoEntity routeInfoEntity;

	/**
	 * 获取manage的实例
	 */
	public static RouteInfoManager instance() {
		if (instance == null) {
			instance = new RouteInfoManager();
			service = new RouteInfoServiceImpl();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public RouteInfoManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	/**
	 * Bound to the looper of the thread that first creates the manager; replies from the service
	 * thread run there.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handler.sendMessage(handler.obtainMessage(1));
			switch (msg.what) {
				case 4:
					handler.sendMessage(handler.obtainMessage(4));
					break;
				case 25:
					setRouteInfoEntity((RouteInfoEntity) msg.obj);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 获取线路资讯
	 */
	public void getLineInfoById(RouteInfoQuery query) {
		handler.sendMessage(handler.obtainMessage(0));
		service.getLineOtherInfo(myHandler, 25, query);
	}

	/**
	 * A null reply keeps the previous entity and sends no 26, so a screen waiting for 26 gets only
	 * the 1.
	 */
	private void setRouteInfoEntity(RouteInfoEntity obj) {
		if (obj != null) {
			routeInfoEntity = obj;
			handler.sendMessage(handler.obtainMessage(26));
		}
	}

	public RouteInfoEntity getRouteInfoEntity() {
		return routeInfoEntity;
	}
}

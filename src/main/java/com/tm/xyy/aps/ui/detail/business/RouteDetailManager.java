/*
 * Fetches a route's detail through RouteService and keeps the latest result for later reads.
 * Callers call instance(), then init() with their Handler, then getLineInfoById. The handler gets
 * 0 at the start, 1 on any reply, 4 on a network failure, and 24 once a non-null detail is stored;
 * getRouteDetail then returns that detail.
 */
package com.tm.xyy.aps.ui.detail.business;

import android.os.Handler;
import android.os.Message;

import com.tm.xyy.aps.entity.RouteDetail;
import com.tm.xyy.aps.entity.query.QueryById;
import com.tm.xyy.aps.service.ui.RouteService;
import com.tm.xyy.aps.service.ui.RouteServiceImpl;

/**
 * 线路详情接收处理
 */
public class RouteDetailManager {
	private static RouteService service;
	private Handler handler;
	private static RouteDetailManager  instance;
	/**
	 * Static, and set to an empty RouteDetail on the first instance() call. getRouteDetail
	 * therefore returns an object before any fetch, and a null reply keeps the previous detail.
	 */
	private static RouteDetail routeDetail;
	
	/**
	 * 获取manage的实例
	 */
	public static RouteDetailManager instance() {
		if (instance==null) {
			instance = new RouteDetailManager();
			service = new RouteServiceImpl();
			
			routeDetail = new RouteDetail();
		}
		return instance;
	}
	
	/**
	 * 初始化
	 */
	public RouteDetailManager init(Handler handler){
		this.handler = handler;
		return instance;
	}
	
	/**
	 * 获取Handler，处理接收的返回消息
	 */
	private Handler myHandler = new Handler() { 
		@Override
		public void handleMessage(Message msg) { 
			// Sent before the switch, so progress closes even on a failure or an unknown code.
			handler.sendMessage(handler.obtainMessage(1));
			switch (msg.what) { 
				case 4:
					handler.sendMessage(handler.obtainMessage(4));
					break;
				case 23:
					setRouteDetail((RouteDetail) msg.obj);
					break;
				

				default:
					break;
			} 
			super.handleMessage(msg); 
		} 
	};
	/**
	 * 获取线路信息
	 */
	public void getLineInfoById(QueryById queryById){
		handler.sendMessage(handler.obtainMessage(0));
		service.getLineInfoById(myHandler, 23, queryById);
	}
	private void setRouteDetail(RouteDetail obj) {
		if (obj!=null) {
			routeDetail = obj;
			handler.sendMessage(handler.obtainMessage(24));
		}
	}

	public RouteDetail getRouteDetail() {
		return routeDetail;
	}

	
}

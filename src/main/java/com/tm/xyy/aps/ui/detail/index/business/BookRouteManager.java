/*
 * Runs the booking screen's two server calls, the day prices of a price type and the order
 * submission, and reports back through the screen's Handler. instance() lazily makes one shared
 * manager with its service, and init(handler) must set the screen's handler before any request,
 * since each request sends 0 to it at once and every reply first sends 1. Replies land in
 * myHandler, which keeps the day prices and sends 39, shows the order result as a toast with 37 on
 * success, or forwards 4 on failure.
 */
package com.tm.xyy.aps.ui.detail.index.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.entity.DayPriceEntity;
import com.tm.xyy.aps.entity.ResultOnly;
import com.tm.xyy.aps.entity.query.BookRouteQuery;
import com.tm.xyy.aps.entity.query.DayPriceQuery;
import com.tm.xyy.aps.service.ui.RouteService;
import com.tm.xyy.aps.service.ui.RouteServiceImpl;
import com.tm.xyy.aps.util.AppConfig;

import java.util.List;

/**
 * 预订线路接收处理
 */
public class BookRouteManager {
	/**
	 * Static and made only inside instance(), so requests work only on a manager obtained from
	 * there.
	 */
	private static RouteService service;
	/**
	 * Each init replaces it, so only the screen that called init last receives the messages.
	 */
	private Handler handler;
	private static BookRouteManager instance;
	private List<DayPriceEntity> dayPrices;

	/**
	 * 获取manage的实例
	 */
	public static BookRouteManager instance() {
		if (instance == null) {
			instance = new BookRouteManager();
			service = new RouteServiceImpl();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public BookRouteManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the manager, so
	 * instance() must first run on a looper thread such as the main one.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handler.sendMessage(handler.obtainMessage(1));
			switch (msg.what) {
				case 4:
					handler.sendMessage(handler.obtainMessage(4));
					break;
				case 36:
					setResult((ResultOnly) msg.obj);
					break;
				case 38:
					setDayPrices((List<DayPriceEntity>) msg.obj);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 获取线路的日期价格
	 */
	public void getLinePrice(DayPriceQuery query) {
		handler.sendMessage(handler.obtainMessage(0));
		service.getLinePrice(myHandler, 38, query);
	}

	/**
	 * 提交订单
	 */
	public void addOrder(BookRouteQuery query) {
		handler.sendMessage(handler.obtainMessage(0));
		service.addOrder(myHandler, 36, query);
	}

	/**
	 * A null reply, such as JSON null from the server, is ignored: no 39 is sent and the earlier
	 * list stays.
	 */
	private void setDayPrices(List<DayPriceEntity> obj) {
		if (obj != null) {
			dayPrices = obj;
			handler.sendMessage(handler.obtainMessage(39));
		}
	}

	private void setResult(ResultOnly obj) {
		// Only the exact word sucess, as the server sends it, counts; a null reply or any other
		// word shows the failure toast and sends no message.
		if (obj != null && "sucess".equals(obj.getResult())) {
			Toast.makeText(AppConfig.getContext(), AppConfig.getContext().getResources().getString(R.string.sub_success), Toast.LENGTH_SHORT).show();
			handler.sendMessage(handler.obtainMessage(37));
		} else {
			Toast.makeText(AppConfig.getContext(), AppConfig.getContext().getResources().getString(R.string.sub_failure), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Null until the first non-null day price reply arrives.
	 */
	public List<DayPriceEntity> getDayPrices() {
		return dayPrices;
	}
}

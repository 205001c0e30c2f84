/*
 * Submits user feedback through FeedBackService and reports the outcome as a toast, using one
 * shared manager. Callers get it with instance(), hand over their Handler with init(), then call
 * addMessage. The caller's handler receives 0 when the request starts, 1 when any reply arrives,
 * and 4 on a network failure.
 */
package com.tm.xyy.aps.ui.detail.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.entity.ResultOnly;
import com.tm.xyy.aps.entity.query.FeedBackQuery;
import com.tm.xyy.aps.service.ui.FeedBackService;
import com.tm.xyy.aps.service.ui.FeedBackServiceImpl;
import com.tm.xyy.aps.util.AppConfig;

/**
 * 意见反馈提交处理
 */
public class FeedBackManager {
	
	private static FeedBackService service;
	private static FeedBackManager instance;
	private Handler handler;
	
	private int updown = 2;
	
	/**
	 * 获取manage的实例
	 */
	public static FeedBackManager instance() {
		if (instance==null) {
			instance = new FeedBackManager();
			service = new FeedBackServiceImpl();
		}
		return instance;
	}
	
	/**
	 * 初始化
	 */
	public FeedBackManager init(Handler handler){
		this.handler = handler;
		return instance;
	}
	
	/**
	 * Built with the no-argument Handler constructor, so replies run on the looper of the thread
	 * that created the manager.
	 */
	private Handler myHandler = new Handler() { 
		@Override
		public void handleMessage(Message msg) { 
			// Every reply, whatever its code, first tells the caller to close its progress
			// display.
			handler.sendMessage(handler.obtainMessage(1));
			switch (msg.what) { 
				case 4:
					handler.sendMessage(handler.obtainMessage(4));
					break;
				case 34:
					setResult((ResultOnly) msg.obj);
					break;
				default:
					break;
			} 
			super.handleMessage(msg); 
		} 
	}; 
	
	/**
	 * 提交反馈
	 */
	public void addMessage(String smsMobile,String content){
		handler.sendMessage(handler.obtainMessage(0));
		int uid = AppConfig.getContext().getResources().getInteger(R.integer.tripc_id);
		// The feedback is tagged with the tripc_id integer resource.
		FeedBackQuery feedback = new FeedBackQuery(uid, smsMobile, content);
		service.addMessage(myHandler, 34, feedback);
	}
	private void setResult(ResultOnly obj) {
		if (obj!=null) {
			// Only an exact match with this literal counts as success. A null reply shows no toast
			// at all.
			if ("sucess".equals(obj.getResult())) {
				Toast.makeText(AppConfig.getContext(), AppConfig.getContext().getResources().getString(R.string.sub_success), Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(AppConfig.getContext(), AppConfig.getContext().getResources().getString(R.string.sub_failure), Toast.LENGTH_SHORT).show();
			}
		}
	}
}

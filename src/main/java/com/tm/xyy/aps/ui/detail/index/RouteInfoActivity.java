/*
 * Shows one text section of the route held in ClickRouteStore: features, itinerary, fees or guide,
 * chosen by the static info_tag. On create it sets the title for that tag and asks
 * RouteInfoManager for the section, passing the route id, info_pid and info_tag. When the handler
 * gets 26, setText reads the stored entity from the manager and fills the single text view.
 */
package com.tm.xyy.aps.ui.detail.index;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.entity.RouteEntity;
import com.tm.xyy.aps.entity.RouteInfoEntity;
import com.tm.xyy.aps.entity.query.RouteInfoQuery;
import com.tm.xyy.aps.ui.bean.ClickRouteStore;
import com.tm.xyy.aps.ui.detail.index.business.RouteInfoManager;
import com.tm.xyy.aps.util.MyProgressDialog;

/**
 * 线路信息
 */
public class RouteInfoActivity extends Activity implements View.OnClickListener {

	private RouteEntity routeItem;
	
	private TextView featuresText;
	private MyProgressDialog progressDialog;
	
	/**
	 * Static fields set by whoever opens this screen before it starts, and they keep their values
	 * for later launches. info_tag 1 to 4 picks both the title and the field shown; any other
	 * value leaves the title and text unchanged.
	 */
	public static int info_tag = 1;
	public static int info_pid = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_info);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		initModule();
		initData();
	}
	/**
	 * 初始化组件
	 */
	private void initModule(){
		progressDialog = new MyProgressDialog(RouteInfoActivity.this, R.style.MyProgressDialog, this.getString(R.string.loading));
		
		featuresText = this.findViewById(R.id.route_features_text);
		
		TextView title = this.findViewById(R.id.title_name);
		switch (info_tag) {
			case 1:title.setText(this.getString(R.string.route_features));break;
			case 2:title.setText(this.getString(R.string.route_trip));break;
			case 3:title.setText(this.getString(R.string.route_fees));break;
			case 4:title.setText(this.getString(R.string.route_guide));break;
					
		}
	}
	
	private void initData(){
		routeItem = ClickRouteStore.instance().getRouteEntity();

		// The request needs a non-empty route id that parses with Integer.valueOf. With an empty
		// id no request is sent.
		if(routeItem.getRouteId() != null && routeItem.getRouteId().length() != 0){

			RouteInfoQuery query = new RouteInfoQuery(Integer.valueOf(routeItem.getRouteId()), info_pid, info_tag);
			// init must come first, because the manager reports progress and results on this
			// handler.
			RouteInfoManager.instance().init(handler).getLineInfoById(query);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 0 and 1 show and hide the progress dialog around the request. 26 means the manager now holds
	 * the answer.
	 */
	private Handler handler = new Handler() { 
		@Override
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			case 0: 
				progressDialog.show();
				break; 

			case 1: 
				if(progressDialog.isShow()){
					progressDialog.cancel(); 
				}
				break; 
			case 4:
				Toast.makeText(RouteInfoActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
				break;
			case 26:
				setText();
				break;

			default: 
				break;
			} 
		} 

	}; 
	
	/**
	 * 按当前信息类别显示线路内容
	 */
	private void setText(){
		// Reads the entity the manager stored when it sent 26.
		RouteInfoEntity routeInfoEntity = RouteInfoManager.instance().getRouteInfoEntity();
		switch (info_tag) {
			case 1:
				// Features fall back to the route name when empty; an absent itinerary, fee or
				// guide text shows as empty.
				if(routeInfoEntity.getTese() != null && routeInfoEntity.getTese().length() != 0){
					featuresText.setText(routeInfoEntity.getTese());
				}else{
					featuresText.setText(routeItem.getRouteName().trim());
				}
				
				break;
			case 2:
				// The itinerary, fee and guide texts are trimmed, then followed by a newline and a
				// tab.
				featuresText.setText((routeInfoEntity.getXingcheng() == null ? "" : routeInfoEntity.getXingcheng().trim())+"\n"+"\t");
				break;
			case 3:
				featuresText.setText((routeInfoEntity.getFeiyong() == null ? "" : routeInfoEntity.getFeiyong().trim())+"\n"+"\t");
				break;
			case 4:
				featuresText.setText((routeInfoEntity.getWenxin() == null ? "" : routeInfoEntity.getWenxin().trim())+"\n"+"\t");
				break;
				
		}
	}
}

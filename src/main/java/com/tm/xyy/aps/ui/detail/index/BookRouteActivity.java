/*
 * Booking form for the route held in ClickRouteStore. It shows the adult price and, when one
 * exists, the child price. It recomputes the total as the counts are typed, lets the user pick a
 * start date from a list supplied by the server, and validates and submits the order. The date
 * lookup and the order both go through BookRouteManager, which reports back on the handler field:
 * 0 and 1 show and hide the progress dialog, 4 shows a network error, 39 opens the date list and
 * 37 closes the screen. priceInfo is read once in initData and used by every later price and order
 * step.
 */
package com.tm.xyy.aps.ui.detail.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.entity.DayPriceEntity;
import com.tm.xyy.aps.entity.Prices;
import com.tm.xyy.aps.entity.query.BookRouteQuery;
import com.tm.xyy.aps.entity.query.DayPriceQuery;
import com.tm.xyy.aps.ui.bean.ClickRouteStore;
import com.tm.xyy.aps.ui.detail.index.business.BookRouteManager;
import com.tm.xyy.aps.util.IsValidUtil;
import com.tm.xyy.aps.util.MyProgressDialog;

import java.util.List;

/**
 * 预订线路
 */
public class BookRouteActivity extends Activity implements View.OnClickListener {

	
	private TextView day;
	private TextView child;
	private TextView dayChange;
	private EditText adult;
	private EditText childNum;
	private EditText message;
	private EditText name;
	private EditText phone;
	private EditText email;
	private TextView singlePrice;
	private TextView totalPrice;
	
	private MyProgressDialog progressDialog;
	/**
	 * Index of the date picked in the dialog. It is reset to 0 each time the dialog opens and read
	 * when the user confirms.
	 */
	private int dayIndex = 0;
	private Prices priceInfo;// 显示的价格对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_route);
		init();
	}

	private void init() {
		// The views must be found before initData sets their visibility and text, and before the
		// watchers are attached to them.
		initModule();
		initData();
		initTextChangedListener();
	}

	private void initModule() {
		progressDialog = new MyProgressDialog(this, R.style.MyProgressDialog, 
				getString(R.string.loading_submit));
		
		day = findViewById(R.id.book_day);
		dayChange = findViewById(R.id.book_day_change);
		adult = findViewById(R.id.route_peple_adult);
		childNum = findViewById(R.id.route_peple_child);
		child = findViewById(R.id.child);
		singlePrice = findViewById(R.id.book_single_price);
		totalPrice = findViewById(R.id.book_total_price);
		name = findViewById(R.id.book_name);
		phone = findViewById(R.id.book_phone);
		email = findViewById(R.id.book_email);
		message = findViewById(R.id.book_mess);

		dayChange.setOnClickListener(this);
	}
	
	private void initData(){
		// The price object comes from the shared store, so prices must be stored before this
		// screen opens. The same object also supplies the price type id for date lookups and
		// orders.
		priceInfo = ClickRouteStore.instance().getPrices();
		
		String priceText = "费用单价：成人价 <font  color=\"#ff5500\">"+priceInfo.getPriceTripc()+"</font> 元";
		// The child views start hidden and appear only when the child price is non-empty and not
		// "0". With an adult price of 100 and a child price of "0", only the adult part appears
		// and the child count field stays hidden.
		childNum.setVisibility(View.GONE);
		child.setVisibility(View.GONE);
		if(priceInfo.getPriceTripcChild() != null && priceInfo.getPriceTripcChild().length() != 0 && 
				!"0".equals(priceInfo.getPriceTripcChild())){//有儿童价，则显示儿童相关信息
			priceText += "、儿童价<font  color=\"#ff5500\">"+priceInfo.getPriceTripcChild()+"</font>"+" 元";
			childNum.setVisibility(View.VISIBLE);
			child.setVisibility(View.VISIBLE);
		}
		
		// The text carries font tags, so Html.fromHtml renders the prices in color.
		singlePrice.setText(Html.fromHtml(priceText));
	}
	private void initTextChangedListener(){
		// Keeps the adult count to three characters and recomputes the total from both counts.
		adult.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the current text so afterTextChanged can test its length.
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = adult.getSelectionStart();
				selectionEnd = adult.getSelectionEnd();
				// A fourth character is removed by deleting the one just before the cursor. Typing
				// 1234 with the cursor at the end deletes index 3 and leaves 123. setText fires
				// this watcher again, but the text is then three characters long, so it passes
				// through.
				if(temp.length()>3){
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart;
					adult.setText(s);
					adult.setSelection(tempSelection);
				}
				
				int childCount = 0;
				Double childPrice = 0.0;
				// The child part counts only when the child field is visible and filled and the
				// child price is non-empty and not "0". Otherwise it adds 0.
				if(childNum.getVisibility() == View.VISIBLE && childNum.getText().toString() != null && childNum.getText().toString().length() != 0 &&
						!"0".equals(priceInfo.getPriceTripcChild()) && priceInfo.getPriceTripcChild().length() != 0){
					//有儿童价格
					childCount = Integer.valueOf(childNum.getText().toString());
					childPrice = Double.valueOf(priceInfo.getPriceTripcChild());
				}
				if(adult.getText().toString() != null && adult.getText().toString().length() != 0 && 
						!"0".equals(priceInfo.getPriceTripc()) && priceInfo.getPriceTripc().length() != 0){
					int adultCount = Integer.valueOf(adult.getText().toString());
					Double adultPrice = Double.valueOf(priceInfo.getPriceTripc());
					// The total is a double turned into text by concatenation: 2 adults at 100
					// plus 1 child at 50 shows 250.0. With no adult count, or an adult price of
					// "0", the total is the child part alone.
					totalPrice.setText(adultCount*adultPrice+childCount*childPrice+"");
				}else{
					totalPrice.setText(childCount*childPrice+"");
				}
				
			}
		});
		
		// Applies the same three-character limit and the same total, computed from the child side.
		// Unlike the adult watcher, this one does not check whether the child field is visible.
		childNum.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = childNum.getSelectionStart();
				selectionEnd = childNum.getSelectionEnd();
				if(temp.length()>3){
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart;
					childNum.setText(s);
					childNum.setSelection(tempSelection);
				}
				
				int adultCount = 0;
				Double adultPrice = 0.0;
				if(adult.getText().toString() != null && adult.getText().toString().length() != 0 && 
						!"0".equals(priceInfo.getPriceTripc()) && priceInfo.getPriceTripc().length() != 0){
					adultCount = Integer.valueOf(adult.getText().toString());
					adultPrice = Double.valueOf(priceInfo.getPriceTripc());
				}
				if(childNum.getText().toString() != null && childNum.getText().toString().length() != 0 && 
						!"0".equals(priceInfo.getPriceTripcChild()) && priceInfo.getPriceTripcChild().length() != 0){//有儿童价格
					int childCount = Integer.valueOf(childNum.getText().toString());
					Double childPrice = Double.valueOf(priceInfo.getPriceTripcChild());
					totalPrice.setText(childCount*childPrice+adultCount*adultPrice+"");
				}else{
					totalPrice.setText(adultCount*adultPrice+"");
				}
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.book_day_change:
			// The date request needs a non-empty route id plus the price type id. Its answer comes
			// back as message 39.
			if(ClickRouteStore.instance().getRouteEntity().getRouteId() != null && ClickRouteStore.instance().getRouteEntity().getRouteId().length() != 0){
				DayPriceQuery dayPrice = new DayPriceQuery(ClickRouteStore.instance().getRouteEntity().getRouteId(), priceInfo.getIds());
				// init hands this screen's handler to the shared manager before the request, so
				// the replies come here.
				BookRouteManager.instance().init(handler).getLinePrice(dayPrice);
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 提交预订信息
	 */
	public void submitClick(View v){
		// Checks run in order and stop at the first failure, marking that field: date, adult
		// count, name, phone presence, phone format, then email. The date error is set on the
		// change view rather than on the date text.
		String startdate = day.getText().toString().trim();
		if(startdate == null || startdate.length() == 0){
			dayChange.setError(getString(R.string.error_day));
			return;
		}
		String adultNum = adult.getText().toString().trim();
		// The child count may be empty and is passed on as typed.
		String childNum = this.childNum.getText().toString().trim();
		if(adultNum == null || adultNum.length() == 0){
			adult.setError(getString(R.string.error_adlut));
			return;
		}
		
		String realName = name.getText().toString().trim();
		if(realName == null || realName.length() == 0){
			name.setError(getString(R.string.error_name));
			return;
		}
		String tel = phone.getText().toString().trim();
		if(tel == null || tel.length() == 0){
			phone.setError(getString(R.string.error_phone));
			return;
		}
		if(!IsValidUtil.isPhoneNumberValid(tel)){
			phone.setError(getString(R.string.feed_mobil));
			return;
		}
		// Email is optional and is validated only when filled. The remark is never checked.
		String email = this.email.getText().toString().trim();
		if(email != null && email.length() != 0 && !IsValidUtil.isMailValid(email)){
			this.email.setError(getString(R.string.error_email));
			return;
		}
		String remark = message.getText().toString().trim();
		// The order carries the tripc_id integer resource, the route id and name, the chosen date,
		// the counts, the contact data, the remark, and the unit prices and price type from
		// priceInfo.
		int tbID = getResources().getInteger(R.integer.tripc_id);
		// With no route id the order is not sent and no message is shown.
		if(ClickRouteStore.instance().getRouteEntity().getRouteId() != null && ClickRouteStore.instance().getRouteEntity().getRouteId().length() != 0){
			String lineid = ClickRouteStore.instance().getRouteEntity().getRouteId();
			String linename = ClickRouteStore.instance().getRouteEntity().getRouteName();
			String amountTripc = priceInfo.getPriceTripc();
			String amountChild = priceInfo.getPriceTripcChild();
			String priceTypeID = priceInfo.getIds();
			BookRouteQuery bookRoute = new BookRouteQuery(tbID, lineid, linename, startdate, adultNum, childNum, realName, tel, email, remark, 
					amountTripc, amountChild,priceTypeID);
			BookRouteManager.instance().init(handler).addOrder(bookRoute);	
		}
	}
	
	//=========================日期选择对话框========================================//
    /**
     * 日期列表提示框
     */
    protected void alertDayList() {
    	// Reads the day list held by BookRouteManager. Each entry becomes one line with the date
    	// and adult price, plus the child price when that price is non-null and not "0".
    	final List<DayPriceEntity> dayEntities = BookRouteManager.instance().getDayPrices();
    	String[] prices = new String[dayEntities.size()];
    	for(int i=0;i<dayEntities.size();i++){
    		if(dayEntities.get(i).getCprice() != null && !"0".equals(dayEntities.get(i).getCprice())){//有儿童价格
    			prices[i] =dayEntities.get(i).getDate()+"    "+this.getString(R.string.route_adult_price)+dayEntities.get(i).getPrice()+"元    "+this.getString(R.string.route_tripc_price_child)+dayEntities.get(i).getCprice()+"元";
			}else{
				prices[i] = dayEntities.get(i).getDate()+"    "+this.getString(R.string.route_adult_price)+dayEntities.get(i).getPrice()+"元";
			}
    	}
    	
    	// 与默认选中的第一项保持一致
    	dayIndex = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.choose_startday))
                .setSingleChoiceItems(prices, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dayIndex = which;
                    }
                })
                .setPositiveButton(this.getString(R.string.be_sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The date is taken only on confirm; the chosen index is kept in
                        // dayIndex because the positive button's which is not the list index. An
                        // empty list leaves the day unset.
                        if(!dayEntities.isEmpty()){
                            day.setText(dayEntities.get(dayIndex).getDate());
                        }
                    }
                })
                .setNegativeButton(this.getString(R.string.be_cancle), null)
                .show();
    }
    
	/**
	 * Created with the activity, so messages from BookRouteManager run on the activity's looper.
	 */
	private Handler handler = new Handler() { 
		@Override
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			case 0: 
				progressDialog.show();
				break; 
	
			case 1: 
				// Cancels only a dialog that is showing, so a 1 that arrives without a matching 0
				// does nothing.
				if(progressDialog.isShow()){
					progressDialog.cancel(); 
				}
				break; 
			case 4:
				Toast.makeText(BookRouteActivity.this, getString(R.string.network_connection_exception), Toast.LENGTH_SHORT).show();
				break;
				
			case 37:
				// 37 closes the booking screen.
				finish();
				break;
				
			case 39:
				// 39 follows the date request and builds the dialog from the manager's data.
				alertDayList();
				break;
			default: 
				break;
			} 
		} 

	}; 
}

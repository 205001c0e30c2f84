/*
 * Shows help questions as an accordion list where one row at a time shows its answer. setHelpItems
 * supplies the list and redraws it. getView reuses row views through a ViewHolder kept in the
 * view's tag, and bindData sets each row's text, arrow icon and answer visibility from
 * clickPosition. A tap on a row stores its position and redraws the whole list, which collapses
 * the row that was open before.
 */
package com.tm.xyy.aps.ui.detail.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.xyy.aps.R;
import com.tm.xyy.aps.ui.bean.HelpItem;
import com.tm.xyy.aps.util.AppConfig;

import java.util.List;

/**
 * 帮助中心列表适配器，点击条目展开其回答
 */
public class HelpCenterAdapter extends BaseAdapter{

	private List<HelpItem> helpItems;
	private LayoutInflater layoutInflater; 
	/**
	 * Index of the expanded row. Starting at 0 leaves the first item open. setHelpItems does not
	 * reset it, so after a switch to a list shorter than this index no row is open.
	 */
	private int clickPosition = 0;
	
	public HelpCenterAdapter(){
		layoutInflater = LayoutInflater.from(AppConfig.getContext()); 
	}

	
	/**
	 * Must be called before the list view asks for getCount, which reads this list's size.
	 */
	public void setHelpItems(List<HelpItem> helpItems) {
		this.helpItems = helpItems;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return helpItems.size();
	}

	@Override
	public Object getItem(int position) {
		
		return helpItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder = null;
		if(null == convertView){
			convertView = layoutInflater.inflate(R.layout.help_center_item,null);
			viewHolder = new ViewHolder();
			viewHolder.rela = convertView.findViewById(R.id.help_rela);
			viewHolder.image = convertView.findViewById(R.id.help_image);
			viewHolder.ask = convertView.findViewById(R.id.help_ask);
			viewHolder.answer = convertView.findViewById(R.id.help_answer);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		bindData(position,viewHolder);
		return convertView;
	}

	private void bindData(final int position,ViewHolder viewHolder){
		final HelpItem help = helpItems.get(position);
		viewHolder.ask.setText(help.getAsk());
		viewHolder.answer.setText(help.getAnswer());
		// Both branches set visibility and icon, because a recycled view may still carry the other
		// state from the row it showed before.
		if(position == clickPosition){
			viewHolder.image.setImageResource(R.drawable.help_open_up);
			viewHolder.answer.setVisibility(View.VISIBLE);
		}else{
			viewHolder.answer.setVisibility(View.GONE);
			viewHolder.image.setImageResource(R.drawable.help_pack_up);
		}
		// A new listener is set on each bind so it captures this row's position rather than the
		// position the recycled view had. Tapping the open row again leaves it open.
		viewHolder.rela.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickPosition = position;
				HelpCenterAdapter.this.notifyDataSetChanged();
			}
		});
	}
	private class ViewHolder{
		public RelativeLayout rela;
		public ImageView image; 
		public TextView ask,answer;
	}

}

/*
 * Lists past disaster report attempts. Each HistoryItem supplies a kind name, an occurrence time
 * and an integer status code, and getView writes them into a recycled row together with a 1-based
 * row number. HistoryItem.getReportStatusName turns the status code into text by comparing it with
 * the codes of the SendResult.ResultType constants. The colour comes from comparing the code with
 * the success code alone.
 */
package com.talbelix.disaster.mobile.village.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.service.SendResult;
import com.talbelix.disaster.mobile.village.service.SendResult.ResultType;

/**
 * 历史记录的数据适配器。
 * 
 */
public class HistoryAdapter extends BaseAdapter {
	private Context mContext;
	private HistoryItem[] mItems;
	private LayoutInflater mInflater;

	
	/**
	 * 历史记录数据适配器构造方法
	 * 
	 */
	public HistoryAdapter(Context context, HistoryItem[] items){
		this.mContext = context;
		this.mItems = items;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.report_historty_list, parent, false);
		
		HistoryItem item = getItem(position);
		// Tagging the whole row with its item lets a list click handler read the record, including
		// its history id, without going back through the adapter.
		convertView.setTag(item);
		
		TextView listNumTV = (TextView) convertView.findViewById(R.id.listNumTV);
		// Positions are 0-based, so the first row shows "1".
		listNumTV.setText(String.valueOf(position+1));
		
		TextView disKindTV = (TextView) convertView.findViewById(R.id.disKindTV);
		disKindTV.setText(item.getDisasterKindName());
		
		TextView disTimeTV = (TextView) convertView.findViewById(R.id.disTimeTV);
		disTimeTV.setText(item.getDisasterOccurTime());
		
		TextView repStatTV = (TextView) convertView.findViewById(R.id.repStatTV);
		repStatTV.setText(item.getReportStatusName());
		
		// Only the success code is shown green. Every other code is shown red, including codes
		// that getReportStatusName reports as unknown.
		if (item.getReportStatus() == SendResult.ResultType.SEND_SUCCESS.getCode()){
			repStatTV.setTextColor(Color.GREEN);
		}else{
			repStatTV.setTextColor(Color.RED);
		}
		return convertView;
	}
	

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public HistoryItem getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * 历史记录Item包含对象。
	 * 
	 */
	public static class HistoryItem{
		
		/**
		 * Declared as a Long, so it stays null in an item built with the no-argument constructor
		 * until setHistoryId is called.
		 */
		private Long historyId;
		private String disasterKindName;
		private String disasterOccurTime;
		/**
		 * Holds a SendResult.ResultType code; the constructor and the setter accept any int
		 * without checking it.
		 */
		private int reportStatus;
		
		
		public HistoryItem(){
		
		}
		
		public HistoryItem(Long historyId, String disasterKindName, String disasterOccurTime, int reportStatus){
			this.historyId = historyId;
			this.disasterKindName = disasterKindName;
			this.disasterOccurTime = disasterOccurTime;
			this.reportStatus = reportStatus;
		}
		
		public Long getHistoryId() {
			return historyId;
		}

		public void setHistoryId(Long historyId) {
			this.historyId = historyId;
		}
		
		public String getDisasterKindName() {
			return disasterKindName;
		}
		
		public void setDisasterKindName(String disasterKindName) {
			this.disasterKindName = disasterKindName;
		}
		
		public String getDisasterOccurTime() {
			return disasterOccurTime;
		}
		
		public void setDisasterOccurTime(String disasterOccurTime) {
			this.disasterOccurTime = disasterOccurTime;
		}
		
		public int getReportStatus() {
			return reportStatus;
		}
		
		
		/**
		 * 判断ResultType的枚举，来确定状态的文字描述。
		 * 已无状态码返回未知状态
		 */
		public String getReportStatusName() {
			//判断ResultType来确定异常信息
			String reportStatusDes = "未知状态";
			// The checks run in this order and the first match wins, so if two types shared a code
			// the earlier one's message would be used. A code matching none of the listed types
			// keeps the default text.
			if(	reportStatus == ResultType.SEND_SUCCESS.getCode()){
				reportStatusDes = ResultType.SEND_SUCCESS.getHMsg();
			}else if(reportStatus == ResultType.SEND_FAIL.getCode()){
				reportStatusDes = ResultType.SEND_FAIL.getHMsg();
			}else if(reportStatus == ResultType.LOCATION_OBTAIN_FAIL.getCode()){
				reportStatusDes = ResultType.LOCATION_OBTAIN_FAIL.getHMsg();
			}else if(reportStatus == ResultType.NETWORK_CONNECT_FAIL.getCode()){
				reportStatusDes = ResultType.NETWORK_CONNECT_FAIL.getHMsg();
			}else if(reportStatus == ResultType.WIFI_CONNECT_FAIL.getCode()){
				reportStatusDes = ResultType.WIFI_CONNECT_FAIL.getHMsg();
			}else if(reportStatus == ResultType.DATA_READ_ERROR.getCode()){
				reportStatusDes = ResultType.DATA_READ_ERROR.getHMsg();
			}else if(reportStatus == ResultType.DATA_NOT_EXITS.getCode()){
				reportStatusDes = ResultType.DATA_NOT_EXITS.getHMsg();
			}else if(reportStatus == ResultType.DATA_ERROR.getCode()){
				reportStatusDes = ResultType.DATA_ERROR.getHMsg();
			}else if(reportStatus == ResultType.SERVER_ERROR.getCode()){
				reportStatusDes = ResultType.SERVER_ERROR.getHMsg();
			}else if(reportStatus == ResultType.UNKNOWN.getCode()){
				reportStatusDes = ResultType.UNKNOWN.getHMsg();
			}else{
				reportStatusDes = "未知状态";
			}
			
			return reportStatusDes;
		}
		
		public void setReportStatus(int reportStatus) {
			this.reportStatus = reportStatus;
		}
		
		
	}
}

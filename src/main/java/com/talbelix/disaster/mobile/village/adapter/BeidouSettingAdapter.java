/*
 * Backs a settings list whose rows are views built by the caller. The adapter never inflates or
 * recycles; it hands back each view exactly as it sits in the list. For the device-name and
 * receive-id rows it first fills the value text by asking the shared BeidouConfig on every bind,
 * so a notifyDataSetChanged shows the current values.
 */
package com.talbelix.disaster.mobile.village.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.conf.BeidouConfig;

import java.util.List;

/**
 * 北斗设置适配器。
 * 
 */
public class BeidouSettingAdapter extends BaseAdapter {

	private Context mContext;
	private List<View> mItems;
	private VillageDisasterApp mDisasterApp;
	private BeidouConfig mBeidouConfig;
	
	
	/**
	 * 北斗设置适配器构造方法。
	 * 
	 */
	public BeidouSettingAdapter(Context context, List<View> items){
		this.mItems = items;
		this.mContext = context;
		this.mDisasterApp = (VillageDisasterApp)mContext.getApplicationContext();
		this.mDisasterApp.getApplicationContext();
		this.mBeidouConfig = new BeidouConfig(context);
	}
	
	 
	@Override
	public int getCount()
	{
	    return mItems.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return mItems.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
	    return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// convertView is ignored because each position owns one fixed view. A row whose id is one
		// of the two checked below must contain R.id.id_item_value.
		View item = mItems.get(position);
		TextView valueTV = (TextView) item.findViewById(R.id.id_item_value);
		
		if (item.getId() == R.id.id_beidou_devicename){
			valueTV.setText(mBeidouConfig.getDeviceName());
		}
		
		if (item.getId() == R.id.id_beidou_receiveid){
			valueTV.setText(mBeidouConfig.getReceiveId());
		}
		
	    return item;	
	}

}

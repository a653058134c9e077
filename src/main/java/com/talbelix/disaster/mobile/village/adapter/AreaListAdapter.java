/*
 * Shows an array of area records as a list with one text row per record, displaying its civil
 * regionalism name. Rows reuse the supplied convertView. The record itself is stored on the text
 * view's tag, so a click handler can read the chosen area back from the view.
 */
package com.talbelix.disaster.mobile.village.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.handler.PersonnelActivityHandler;

/**
 * 区域列表的数据适配器。
 * 
 */
public class AreaListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this with its argument, which must not be null because getCount
	 * reads its length.
	 */
	private PersonnelActivityHandler.AreaData[] areaDatas = new PersonnelActivityHandler.AreaData[0];
	private LayoutInflater inflater;

	public AreaListAdapter(Context con, PersonnelActivityHandler.AreaData[] areaDatas) {
		context = con;
		inflater = LayoutInflater.from(context);
		this.areaDatas = areaDatas;
	}

	@Override
	public int getCount() {
		return areaDatas.length;
	}

	@Override
	public Object getItem(int position) {
		return areaDatas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.area_list, parent, false);
		TextView area = (TextView) convertView.findViewById(R.id.areaListTV);
		area.setText(areaDatas[position].getCivilRegionalismName());
		area.setTag(areaDatas[position]);
		return convertView;
	}

}

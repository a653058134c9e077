/*
 * Shows a menu given as rows of strings. The first string of each row is the label, and the second
 * is the name of a drawable in this app's package, looked up at bind time for the row icon. The
 * whole row array is put on the label's tag for click handlers.
 */
package com.talbelix.disaster.mobile.village.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;

/**
 * 系统设置的数据适配器。
 * 
 */
public class SystemSettingAdapter extends BaseAdapter {

	private Context context;
	private String[][] menus = new String[0][0];
	private LayoutInflater inflater;

	/**
	 * 系统设置的构造方法。
	 * 
	 */
	public SystemSettingAdapter(Context con, String[][] menu) {
		this.menus = menu;
		this.context = con;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return menus.length;
	}

	@Override
	public Object getItem(int position) {
		return menus[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater.inflate(R.layout.system_setting_list, parent, false);

		ImageView image = (ImageView) convertView.findViewById(R.id.item_icon);
		image.setBackgroundResource(getImageId(position));

		TextView menu = (TextView) convertView.findViewById(R.id.more_item_text);
		menu.setText(menus[position][0]);
		menu.setTag(menus[position]);
		return convertView;
	}

	int getImageId(int position) {
		String[] _menu = menus[position];
		// getIdentifier returns 0 when no drawable has that name, and a background resource of 0
		// leaves the icon with no background.
		return context.getResources().getIdentifier(_menu[1], "drawable", context.getPackageName());
	}
}

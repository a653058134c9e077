/*
 * Shows the system settings menu, whose entries are the strings of one array resource.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import com.talbelix.disaster.mobile.village.R;

/**
 * 系统设置
 *
 */
public class SystemMenuActivity extends MenuActivity {

	/**
	 * Menu entries come from R.array.setting_menus_01.
	 */
	@Override
	String[] getMenus() {
		return getResources().getStringArray(R.array.setting_menus_01);
	}

}

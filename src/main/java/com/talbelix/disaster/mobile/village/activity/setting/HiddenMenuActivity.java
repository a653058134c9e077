/*
 * Supplies the hidden menu's entries to MenuActivity from the setting_menus_02 string array.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import com.talbelix.disaster.mobile.village.R;

/**
 * 说明：隐藏菜单窗口
 */
public class HiddenMenuActivity extends MenuActivity {
	    
	/**
	 * Menu entries come from R.array.setting_menus_02.
	 */
	@Override
	String[] getMenus() {
		return getResources().getStringArray(R.array.setting_menus_02);
	}   
	
}

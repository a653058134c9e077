package com.talbelix.disaster.mobile.village.activity.setting;

/**
 * 系统设置
 *
 */
public class SystemMenuActivity extends MenuActivity {

	/**
	 * Supplies no menu entries. It returns null rather than an empty array.
	 */
	@Override
	String[] getMenus() {
		return null;
	}

}

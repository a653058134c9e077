package com.talbelix.disaster.mobile.village.activity.setting;

/**
 * 说明：隐藏菜单窗口
 */
public class HiddenMenuActivity extends MenuActivity {
	    
	/**
	 * Supplies no menu entries to the base menu screen.
	 */
	@Override
	String[] getMenus() {
		return null;
	}   
	
}

/*
 * Preference screen whose header list comes from an XML resource.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import android.preference.PreferenceActivity;

import com.talbelix.disaster.mobile.village.R;

import java.util.List;

/**
 * 设置：标题列表来自 R.xml.preference_headers
 */
public class SettingActivity extends PreferenceActivity {

	@Override
	public void onBuildHeaders(List<Header> target) {
		loadHeadersFromResource(R.xml.preference_headers, target);
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// PreferenceActivity checks this before loading a fragment named by a header or intent.
		// Only SystemSettingFragment passes, and any other name is refused.
		return SystemSettingFragment.class.getName().equals(fragmentName);
	}
}

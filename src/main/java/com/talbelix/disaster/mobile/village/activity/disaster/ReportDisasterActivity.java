/*
 * Disaster-kind picker whose button click records the tapped kind through the base handler and,
 * for report operations only, opens IndexItemActivity.
 */
package com.talbelix.disaster.mobile.village.activity.disaster;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.talbelix.disaster.mobile.village.activity.item.IndexItemActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;

/**
 * 上报页面启动按钮
 */
public class ReportDisasterActivity extends AbDisasterActivity {

	@Override
	protected OnClickListener getOnClickDisasterButtonListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Button b = (Button) v;
				
				// The tag is field 0 of the kind's array entry, the same key the base handler uses
				// to look up the kind.
				String disasterKind = b.getTag().toString();
				
				mHandler.sendMessage(mHandler.obtainMessage(SET_DISASTER_KIND, disasterKind));
				
				// For operation type DISASTER_REPORT the tag is also passed on as
				// DISASTER_KIND_CODE. Other types only record the kind.
				if(getDisasterApp().getOperationType() == VillageDisasterApp.DISASTER_REPORT) {
					Bundle bundle = new Bundle();
					bundle.putString("DISASTER_KIND_CODE", disasterKind);
					skipActivity(IndexItemActivity.class, bundle);
				}
			}
		};
	}
}

package com.talbelix.disaster.mobile.village.activity.disaster;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.talbelix.disaster.mobile.village.activity.photo.PhotoMatchKindActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;

/**
 * 匹配页面启动按钮
 */
public class MatchDisasterActivity extends AbDisasterActivity {

	@Override
	protected OnClickListener getOnClickDisasterButtonListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Button b = (Button) v;
				
				String disasterKind = b.getTag().toString();
				
				mHandler.sendMessage(mHandler.obtainMessage(SET_DISASTER_KIND, disasterKind));
				
				// The kind is recorded for every operation type. Only DISASTER_PHOTO moves on to
				// the match kind page; otherwise the page stays.
				if(getDisasterApp().getOperationType() == VillageDisasterApp.DISASTER_PHOTO) {
					skipActivity(PhotoMatchKindActivity.class);
				}
			}
		};
	}
}

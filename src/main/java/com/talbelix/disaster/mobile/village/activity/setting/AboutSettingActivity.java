/*
 * Shows the app's version name and sets up the action bar for this screen. The version label is
 * filled once in initView. The left image button is shown as a back arrow that finishes the
 * activity, and the right text button is disabled. The options menu is enabled but gets no items.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.handler.VersionHandler;

public class AboutSettingActivity extends SuperActivity{

	private TextView mVTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is in place before the base class's setup
		// runs, and initView can then find VTextView in it.
		setContentView(R.layout.activity_about_setting);
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void initView() {
		mVTextView = (TextView) findViewById(R.id.VTextView);
		// The version name gets a "v" prefix, so a version name of "1.2" is shown as "v1.2".
		mVTextView.setText("v" + VersionHandler.getVersionName(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; returning true still lets the (empty) options menu be shown.
		return true;
	}
	
	@Override
	protected void initActionBarButton(Button aButtonLeft,
			ImageButton aImageButtonLeft, Button aButtonRight,
			ImageButton aImageButtonRight) {
		// The base setup runs first, so the visibility, icon and listener set below override
		// whatever it configured.
		super.initActionBarButton(aButtonLeft, aImageButtonLeft, aButtonRight, aImageButtonRight);
		
		//显示左边的图片按钮，这里是返回按钮
		aImageButtonLeft.setVisibility(View.VISIBLE);
		aImageButtonLeft.setImageResource(R.drawable.icon_back);
		
		//返回按钮单击响应
		aImageButtonLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
	}
	
    @Override
	protected void initActionBarButton(Button aButtonLeft, Button aButtonRight) {
		super.initActionBarButton(aButtonLeft, aButtonRight);
		
		// Applied after the base setup, so the right button stays disabled whatever the superclass
		// set.
		aButtonRight.setEnabled(false);
	}
}

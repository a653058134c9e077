/*
 * Finish step of the match flow: "take again" empties the shared photo group, calls
 * HomePageActivity.clearReport and reopens the photo match list rather than the camera.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.view.View;

import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;

/**
 * 照灾情片完成Activity（第四个步骤）
 * 
 *
 */
public class PhotoMatchFinishActivity extends AbPhotoFinishActivity
{
	protected static final String TAG = "PhotoMatchFinishActivity";
	
	/**
	 * 点击“再拍一张”
	 * 
	 * @param v
	 */
	public void onClickAgainButton(View v)
	{
		getDisasterApp().getDisaster().getDisasterPhotoGroup().setDisasterPhotoGroupComment(null);
		getDisasterApp().getDisaster().getDisasterPhotoGroup().setDisasterPhotoKind(null);
		getDisasterApp().getDisaster().getDisasterPhotoGroup().getDisasterPhotos().clear();
		HomePageActivity.clearReport();
		skipActivity(PhotoMatchListActivity.class);
	}
}

/*
 * Finish step of the camera flow: "take again" empties the shared photo group and opens the
 * camera, and a photo the camera returns is added to the group before the flow restarts at
 * PhotoKindActivity.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.content.Intent;
import android.view.View;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;

/**
 * 照灾情片完成Activity（第四个步骤）
 * 
 *
 */
public class PhotoFinishActivity extends AbPhotoFinishActivity
{
	protected static final String TAG = "PhotoFinishActivity";
	
	/**
	 * 点击“再拍一张”
	 * 
	 * @param v
	 */
	public void onClickAgainButton(View v)
	{
		// Comment, kind and photos are cleared so the next report starts empty; the photo added in
		// onActivityResult then becomes the group's only photo.
		getDisasterApp().getDisaster().getDisasterPhotoGroup().setDisasterPhotoGroupComment(null);
		getDisasterApp().getDisaster().getDisasterPhotoGroup().setDisasterPhotoKind(null);
		getDisasterApp().getDisaster().getDisasterPhotoGroup().getDisasterPhotos().clear();
		mCameraHandler.openSystemCamera();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A photo is recorded only when the camera handler accepts the result; otherwise this
		// screen stays open.
		if(mCameraHandler.updateCameraPhotoHandler(requestCode, resultCode, data)) {
			getDisasterApp().setOperationType(VillageDisasterApp.DISASTER_PHOTO);
			DisasterPhoto disasterPhoto = new DisasterPhoto();
			// Name and path both come from the handler's photo file.
			disasterPhoto.setDisasterPhotoName(mCameraHandler.getPhotoFile().getName());
			disasterPhoto.setDisasterPhotoLocalPath(mCameraHandler.getPhotoFile().getPath());
			getDisasterApp().getDisaster().getDisasterPhotoGroup().getDisasterPhotos().add(disasterPhoto);
			skipActivity(PhotoKindActivity.class);
		}
	}
}

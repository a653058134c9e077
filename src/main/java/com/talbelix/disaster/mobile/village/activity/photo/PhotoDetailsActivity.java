/*
 * Photo-details step of the camera flow. The add-photo button opens the system camera through the
 * handler's camera, and camera results go back to mDetailsHandler. Uploads run in
 * SendPhotoService, confirming the report leads to PhotoFinishActivity, and Back returns to
 * PhotoKindActivity.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.content.Intent;

import com.talbelix.disaster.mobile.village.service.AbSendPhotoService;
import com.talbelix.disaster.mobile.village.service.SendPhotoService;

/**
 * 灾情照片详情Activity（第三个步骤）
 * 
 */
public class PhotoDetailsActivity extends AbPhotoDetailsActivity
{
	public static final String TAG = "PhotoDetailsActivity";
	
	@Override
	void skipPhotoSelectActivity() {
	    mDetailsHandler.getCameraHandler().openSystemCamera();
	}

	@Override
	void skipPhotoFinishActivity() {
		skipActivity(PhotoFinishActivity.class);
	}

	@Override
	Class<? extends AbSendPhotoService> getSendPhotoService() {
		return SendPhotoService.class;
	}
	
	
	/*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so the handler sees the camera's result for the photo requested
        // by skipPhotoSelectActivity.
        mDetailsHandler.handlerActivityResult(requestCode, resultCode, data);
    }
    
    /*
     * (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.photo.AbPhotoDetailsActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs the base back handling first; then the kind step is opened.
        skipActivity(PhotoKindActivity.class);
    }
}

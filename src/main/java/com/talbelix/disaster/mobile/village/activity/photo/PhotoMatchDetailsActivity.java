/*
 * Photo-details step of the match flow. Adding a photo opens PhotoMatchListActivity instead of the
 * camera, the upload runs in SendPhotoMatchService, confirming leads to PhotoMatchFinishActivity,
 * and Back returns to PhotoMatchKindActivity. There is no onActivityResult override, so results
 * are not forwarded to mDetailsHandler here.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import com.talbelix.disaster.mobile.village.service.AbSendPhotoService;
import com.talbelix.disaster.mobile.village.service.SendPhotoMatchService;

/**
 * 灾情照片详情Activity（第三个步骤）
 * 
 */
public class PhotoMatchDetailsActivity extends AbPhotoDetailsActivity
{
	public static final String TAG = "PhotoMatchDetailsActivity";
	
	@Override
	void skipPhotoSelectActivity() {
		skipActivity(PhotoMatchListActivity.class);
	}

	@Override
	void skipPhotoFinishActivity() {
		skipActivity(PhotoMatchFinishActivity.class);
	}

	@Override
	Class<? extends AbSendPhotoService> getSendPhotoService() {
		return SendPhotoMatchService.class;
	}
	
    /*
     * (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.photo.AbPhotoDetailsActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        skipActivity(PhotoMatchKindActivity.class);
    }
}

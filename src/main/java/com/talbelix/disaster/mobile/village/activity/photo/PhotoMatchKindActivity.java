/*
 * Photo-kind step of the match flow: picking a kind opens PhotoMatchDetailsActivity, and Back runs
 * the base handling and then opens MatchDisasterActivity.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import com.talbelix.disaster.mobile.village.activity.disaster.MatchDisasterActivity;

/**
 * 灾情照片类型Activity（第二个步骤）
 * 
 */

public class PhotoMatchKindActivity extends AbPhotoKindActivity
{
	public static final String TAG = "PhotoMatchKindActivity";
	
	@Override
	void onClickButtonHandler() {
		skipActivity(PhotoMatchDetailsActivity.class);
	}
	
    /*
     * (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.photo.AbPhotoKindActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        skipActivity(MatchDisasterActivity.class);
    }
}

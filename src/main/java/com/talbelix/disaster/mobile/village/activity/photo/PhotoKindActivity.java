/*
 * Photo-kind step of the camera flow: picking a kind opens PhotoDetailsActivity, and Back runs the
 * base handling and then opens PhotoDisasterActivity.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import com.talbelix.disaster.mobile.village.activity.disaster.PhotoDisasterActivity;

/**
 * 灾情照片类型Activity（第二个步骤）
 * 
 */

public class PhotoKindActivity extends AbPhotoKindActivity {
    public static final String TAG = "PhotoKindActivity";

    @Override
    void onClickButtonHandler() {
        skipActivity(PhotoDetailsActivity.class);
    }
    
    /*
     * (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.photo.AbPhotoKindActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        skipActivity(PhotoDisasterActivity.class);
    }

}

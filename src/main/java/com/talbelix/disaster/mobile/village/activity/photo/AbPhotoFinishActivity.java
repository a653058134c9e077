/*
 * Base for the last step of a photo report: it shows the finish layout, creates a
 * DisasterCameraHandler for taking another photo and leaves the "take again" action to subclasses,
 * while Back goes to the home page.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.os.Bundle;
import android.view.View;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.handler.DisasterCameraHandler;

/**
 * 照灾情片完成Activity父类
 * 
 *
 */
public abstract class AbPhotoFinishActivity extends SuperActivity
{
	protected static final String TAG = "AbPhotoFinishActivity";
	
	protected DisasterCameraHandler mCameraHandler;
	
	/* (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.SuperActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_disaster_photo_two);
        super.onCreate(savedInstanceState);
        
        // Created after super.onCreate; subclasses use it in onClickAgainButton and
        // onActivityResult.
        mCameraHandler = new DisasterCameraHandler(this);
    }
    
	/**
	 * 点击“再拍一张”
	 * 
	 * @param v
	 */
	public abstract void onClickAgainButton(View v);


	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so Back goes through the home-page handler instead of
		// returning to the previous step.
		onClickByHomePageBtn(null);
	}
}

/*
 * The home screen shows the stored personnel's name and administrative address, and offers three
 * image buttons. A tap on a button starts the report, camera or photo-comparison flow, and a long
 * press opens that flow's history screen. Every resume clears the static photo lists held by
 * PhotoMatchListAdapter and sends the user to personnel setup when the app object holds no
 * personnel. A camera capture comes back through onActivityResult, which adds the photo to the
 * current disaster's photo group and then opens PhotoDisasterActivity.
 */
package com.talbelix.disaster.mobile.village.activity.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.PhotoDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.disaster.ReportDisasterActivity;
import com.talbelix.disaster.mobile.village.activity.history.PhotoHistoryActivity;
import com.talbelix.disaster.mobile.village.activity.history.PhotoMatchHistoryActivity;
import com.talbelix.disaster.mobile.village.activity.history.ReportHistoryActivity;
import com.talbelix.disaster.mobile.village.activity.photo.PhotoMatchListActivity;
import com.talbelix.disaster.mobile.village.activity.photo.adapter.PhotoMatchListAdapter;
import com.talbelix.disaster.mobile.village.activity.setting.PersonnelSettingActivity;
import com.talbelix.disaster.mobile.village.activity.setting.SettingActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.handler.DisasterCameraHandler;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Regionalism;

public class HomePageActivity extends SuperActivity {

    ImageButton disBtn;//灾情
    ImageButton imgBtn;//拍照
    ImageButton mthBtn;//比对
    TextView perTV;
    TextView addrTV;

    AlertDialog alertDialog;

    private DisasterCameraHandler cameraHandler;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_page);
        super.onCreate(savedInstanceState);
        // The camera handler is created after super.onCreate. It is only used from taps and from
        // onActivityResult, both of which come after creation.
        this.cameraHandler = new DisasterCameraHandler(HomePageActivity.this);
    }

    @Override
    protected void initView() {
        perTV = (TextView) findViewById(R.id.perTV);
        addrTV = (TextView) findViewById(R.id.addrTV);
        disBtn = (ImageButton) findViewById(R.id.disBtn);
        // One listener class serves all three buttons and chooses the history screen by view id.
        disBtn.setOnLongClickListener(new MyOnLongClickListener());
        imgBtn = (ImageButton) findViewById(R.id.imgBtn);
        imgBtn.setOnLongClickListener(new MyOnLongClickListener());
        mthBtn = (ImageButton) findViewById(R.id.mthBtn);
        mthBtn.setOnLongClickListener(new MyOnLongClickListener());
    }

    /**
     * Runs from onResume, so the photo selection is reset and personnel is checked each time this
     * screen returns to the front, including after personnel setup.
     */
    protected void initData() {
        clearReport();
        if (getDisasterApp().getPersonnel() == null) {
            skipActivity(PersonnelSettingActivity.class);
        } else if (getDisasterApp().getPersonnel() != null) {
            showPersonnel();
        }
    }

    /**
     * Builds "province city county [town] village" with single spaces. With town null, four parts
     * are joined, for example "P C X V". Any other null part is appended as the text "null" by
     * string concatenation.
     */
    protected void showPersonnel() {
        Personnel personnel = getDisasterApp().getPersonnel();
        Regionalism regionalism = personnel.getRegionalism();
        this.perTV.setText(personnel.getPersonnelName());
        StringBuilder builder = new StringBuilder();
        builder.append(regionalism.getProvinceName() + " ");
        builder.append(regionalism.getCityName() + " ");
        builder.append(regionalism.getCountyName() + " ");
        if (regionalism.getTownName() != null) {
            builder.append(regionalism.getTownName() + " ");
        }
        builder.append(regionalism.getRegionalismName());
        this.addrTV.setText(builder.toString());
    }

    /**
     * 控件单击事件
     */
    public void onClickByHomePageActivity(View v) {
        if (v.getId() == R.id.disBtn) {
            // Report flow uses operation type DISASTER_REPORT; the photo and comparison flows
            // both use DISASTER_PHOTO.
            getDisasterApp().setOperationType(VillageDisasterApp.DISASTER_REPORT);
            //跳转到灾害上报页面
            skipActivity(ReportDisasterActivity.class);
        }
        if (v.getId() == R.id.imgBtn) {
            // The camera opens before the type is set. The type is set again in onActivityResult
            // once a photo is confirmed.
            cameraHandler.openSystemCamera();
            getDisasterApp().setOperationType(VillageDisasterApp.DISASTER_PHOTO);
        }
        if (v.getId() == R.id.mthBtn) {
            getDisasterApp().setOperationType(VillageDisasterApp.DISASTER_PHOTO);
            // The comparison list starts from an empty selection with select-photo type 0.
            clearReport();
            getDisasterApp().setSelectPhotoType(0);
            //跳转到相片比对界面
            skipActivity(PhotoMatchListActivity.class);
        }
    }

    /**
     * 清空之前的照片
     */
    public static void clearReport() {
        PhotoMatchListAdapter.mSelectedImage.clear();
        PhotoMatchListAdapter.mPhotoItems.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only proceeds when the camera handler accepts this result. The photo file it captured
        // then supplies the name and local path, and the app object must already hold a disaster.
        if (this.cameraHandler.updateCameraPhotoHandler(requestCode, resultCode, data)) {
            getDisasterApp().setOperationType(VillageDisasterApp.DISASTER_PHOTO);
            DisasterPhoto photo = new DisasterPhoto();
            photo.setDisasterPhotoName(this.cameraHandler.getPhotoFile().getName());
            photo.setDisasterPhotoLocalPath(this.cameraHandler.getPhotoFile().getPath());
            getDisasterApp().getDisaster().getDisasterPhotoGroup().getDisasterPhotos().add(photo);
            skipActivity(PhotoDisasterActivity.class);
        }
    }


    public void onClickBySettingBtn(View v) {
        if (v.getId() == R.id.settingBtn) {
            skipActivity(SettingActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        onClickByExitBtnHaneler();
    }

    class MyOnLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == R.id.disBtn) {
                skipActivity(ReportHistoryActivity.class);
            }
            if (v.getId() == R.id.imgBtn) {
                skipActivity(PhotoHistoryActivity.class);
            }
            if (v.getId() == R.id.mthBtn) {
                skipActivity(PhotoMatchHistoryActivity.class);
            }
            // Returning true consumes the long press, so no click is delivered afterwards.
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}

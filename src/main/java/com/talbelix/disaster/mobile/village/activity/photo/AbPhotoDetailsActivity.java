/*
 * Drives the photo-details step of a report: PhotoDetailsHandler shows the photos and index-value
 * fields. When the report button is pressed, the code copies the comment and typed index values
 * into the app-wide Disaster's photo group, starts an upload service with a clone of that
 * Disaster, and shows a dialog whose confirm button moves on to the finish step. Subclasses choose
 * what the add-photo button opens, which finish screen follows and which AbSendPhotoService
 * subclass does the upload. The Disaster is shared state held by the application object, so edits
 * made here are seen by the kind and finish steps.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.handler.PhotoDetailsHandler;
import com.talbelix.disaster.mobile.village.service.AbSendPhotoService;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.uitls.DialogUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoData;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoGroup;
import com.talbelix.disaster.mobile.village.vo.IndexItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 灾情照片详情Activity（第三个步骤）
 * 
 */
public abstract class AbPhotoDetailsActivity extends SuperActivity
{
	public static final String TAG = "AbPhotoDetailsActivity";
	
	private LinearLayout photoLL;
	
	private LinearLayout imgHSVLL;
	
	/**
	 * Holds the index-value fields; setDisasterPhoto reads them only while this container is
	 * visible.
	 */
	private LinearLayout indexItemLL;
	
	/**
	 * Created in onCreate; initView and initData both hand views to it, and subclasses use it for
	 * the camera and for activity results.
	 */
	protected PhotoDetailsHandler mDetailsHandler;

	private EditText descET;

    private ImageView showPhotoIV;
    /**
     * 是否压缩图片
     */
    private CheckBox mCompressCB;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talbelix.disaster.mobile.village.activity.SuperActivity#onCreate(android
	 * .os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// initView uses both the views of this layout and mDetailsHandler, so both are set up
		// before super.onCreate runs.
		setContentView(R.layout.activity_disaster_photo);
	
		mDetailsHandler = new PhotoDetailsHandler(this,new PhotoDetailsHandler.OnClickAddListener() {
            
            @Override
            public void onClick(View view)
            {
                // Records select-photo type 1 in the app before the subclass decides where adding
                // a photo leads.
                getDisasterApp().setSelectPhotoType(1);
                skipPhotoSelectActivity();
            }
        });
		
		super.onCreate(savedInstanceState);
		
		// initService is empty here, so this call does nothing unless a subclass overrides it.
		initService();
	}

	/*
	 * (non-Javadoc)
	 * @see com.talbelix.disaster.mobile.village.activity.SuperActivity#initView()
	 */
	@Override
	protected void initView()
	{
		descET = (EditText) findViewById(R.id.descET);
		photoLL = (LinearLayout) findViewById(R.id.photoLL);
		imgHSVLL = (LinearLayout) findViewById(R.id.imgHSVLL);
		indexItemLL = (LinearLayout) findViewById(R.id.indexItemLL);
		showPhotoIV = (ImageView)findViewById(R.id.showPhotoIV);
		mCompressCB = (CheckBox)findViewById(R.id.id_compress_cb);
		
		// The photo area and index-value fields are built here, while the photo strip is handled
		// separately in initData on each resume.
		mDetailsHandler.addImageView(photoLL);
		mDetailsHandler.addIndexItemView(indexItemLL);
	}
	
	/*
     * (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.SuperActivity#initActionBarButton(android.widget.Button, android.widget.Button)
     */
    @Override
    protected void initActionBarButton(Button leftButton, Button rightButton) {
        super.initActionBarButton(leftButton, rightButton);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.home_page_title);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickByHomePageBtn(v);
            }
        });
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.action_report);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clone can throw CloneNotSupportedException. Then only the stack trace is
                // printed, no service starts and no dialog shows, although setDisasterPhoto has
                // already written the comment and index values into the shared Disaster.
                try {
                    onClickByDiasterPhoto(v);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
	void initData()
	{
		// Runs from onResume, so the strip and preview view reach the handler on first show and
		// again after every return, for example from the camera or the photo list.
		mDetailsHandler.addImageListView(imgHSVLL, showPhotoIV);
	}
	
	void initService()
	{
	}
	
	/**
	 * Subclass hook for the add-photo button in mDetailsHandler.
	 */
	abstract void skipPhotoSelectActivity();
	
	abstract void skipPhotoFinishActivity();
	
	/**
	 * The class returned here becomes the Intent target in onClickByDiasterPhoto.
	 */
	abstract Class<? extends AbSendPhotoService> getSendPhotoService();
	
	/**
	 * 点击“灾情快报”
	 * 
	 * @param view
	 */
	public void onClickByDiasterPhoto(View view) throws CloneNotSupportedException
	{
	    // Runs first so the clone below already carries the comment and index values from the
	    // screen.
	    setDisasterPhoto();
	    
	    //启动后台Service进行文件上传工作
		Intent intent = new Intent(this, getSendPhotoService());
		//复制Disaster数据，只传递给Service一份副本
		Disaster disaster = ((VillageDisasterApp) getApplication()).getDisaster().clone();
		// The service reads the photos back under these keys.
		intent.putExtra(ISendService.DISASTER_DATA, disaster);
		intent.putExtra(ISendService.SEND_MODEL,ISendService.SendMedia.NETWORK);

		// The checkbox is read once here, so toggling it afterwards does not reach an upload that
		// has already started.
		intent.putExtra(AbSendPhotoService.COMPRESS_PHOTO, mCompressCB.isChecked());
		startService(intent);
		
		// The upload is already started before the dialog appears; the dialog only controls
		// navigation.
		exeSkipActivity();
	}
	
	/**
	 * 跳转Activity
	 */
	private void exeSkipActivity()
	{
		AlertDialog.Builder builder = DialogUtil.getMessageAlertBuilder(this,
				R.string.alert_photo_reported_msg, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
                        // The dialog is dismissed before the subclass opens its finish screen.
                        dialog.dismiss();
                        skipPhotoFinishActivity();
					}
				}, null);

		DialogUtil.showDialog(builder, false, false);
	}
	
	/**
	 * 设置灾情照片
	 */
	void setDisasterPhoto()
	{
		DisasterPhotoGroup disasterPhotoGroup = getDisasterApp().getDisaster().getDisasterPhotoGroup();
		String comment = descET.getText().toString().trim();
		// Whitespace-only text trims to "" and is stored as null, so an empty box clears any
		// earlier comment instead of keeping it.
		if (comment.equals(""))
		{
			comment = null;
		}
		disasterPhotoGroup.setDisasterPhotoGroupComment(comment);
		
		// When the index section is hidden, the group's existing photo-data list is left as it was
		// rather than replaced.
		if(indexItemLL.getVisibility() == View.VISIBLE) {
		    List<DisasterPhotoData> disasterPhotoDatas = this.getIndexItemValues();
            disasterPhotoGroup.setDisasterPhotoDatas(disasterPhotoDatas);
		}
	}
	
	private List<DisasterPhotoData> getIndexItemValues() {
	    List<DisasterPhotoData> disasterPhotoDatas = new ArrayList<DisasterPhotoData>();
	    
	    // Looked up on the whole activity, not inside indexItemLL; the rows are read in child
	    // order, so the list follows the on-screen order.
	    LinearLayout itemLL = (LinearLayout)this.findViewById(R.id.itemLL);
	    int childCount = itemLL.getChildCount();

	    for(int i=0;i<childCount;i++) {
	        View view = itemLL.getChildAt(i);
	        this.getIndexItemValue(view,disasterPhotoDatas);
	    }
	    
	    return disasterPhotoDatas;
	}
	
	private void getIndexItemValue(View view,List<DisasterPhotoData> disasterPhotoDatas) {
	    // Children that are not LinearLayouts are skipped. Each row must contain a valueET whose
	    // tag is the IndexItem that the value belongs to.
	    if(view instanceof LinearLayout) {
	        LinearLayout indexItemLL = (LinearLayout)view;
	        EditText valueET = (EditText)indexItemLL.findViewById(R.id.valueET);
	        IndexItem indexItem = (IndexItem)valueET.getTag();
	        String value = valueET.getText().toString();
	        // Example: rows holding "3", " " and "abc" give one entry with value 3. The blank row
	        // returns here, and "abc" is dropped at the parse below.
	        if(value == null || "".equals(value.trim())) {
	            return;
	        }
	        DisasterPhotoData data = new DisasterPhotoData();
	        data.setIndexItem(indexItem);
	        // The text must parse as a BigDecimal, e.g. "12.5". Anything else, such as a lone ".",
	        // is no value and is skipped like an empty field.
	        try {
	            data.setDataValue(new BigDecimal(value.trim()));
	        } catch (NumberFormatException e) {
	            return;
	        }
	        
	        disasterPhotoDatas.add(data);
	    }
	}
	
	/**
	 * 清除缓存
	 */
	void cleanCache()
	{
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed runs before cleanCache. cleanCache is empty here, so only the gc
		// request remains unless a subclass overrides it.
		super.onBackPressed();
		cleanCache();
		System.gc();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		initData();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		cleanCache();
		System.gc();
	}
	
	
}

package com.talbelix.disaster.mobile.village.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.handler.VersionHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 
 * 
 * <p>
 * 方法名：SuperActivity.java
 * </p>
 * <p>
 * 方法描述：所有Activity父类
 * </p>
 */

public abstract class SuperActivity extends Activity {

	/**
	 * 自定义ActionBar
	 */
	private ActionBar mActionBar;

	/**
	 * 屏幕高度
	 */
	public int mScreenHeight;

	/**
	 * 屏幕宽度
	 */
	public int mScreenWigth;

	private VillageDisasterApp disasterApp;

	/**
	 * handler
	 */
	private SuperHandler<?> handler;

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.onClickByHomePageBtn
	 * </p>
	 * <p>
	 * 方法描述：返回主界面按钮操作
	 * </p>
	 * 
	 * @param view
	 */
	public void onClickByHomePageBtn(View view) {
		initBaseData();
		skipActivity(HomePageActivity.class);
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initBaseData
	 * </p>
	 * <p>
	 * 方法描述：初始化基础数据
	 * </p>
	 */
	protected void initBaseData() {
		// 初始化数据
		disasterApp.initData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disasterApp = (disasterApp != null) ? disasterApp : (VillageDisasterApp) getApplication();
		// 初始化ActionBar
		initActionBar();
		// 初始化View
		initView();
		// 版本更新
		checkVersionUpdate();
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initActionBar
	 * </p>
	 * <p>
	 * 方法描述：初始化自定义ActionBar
	 * </p>
	 */
	protected void initActionBar() {
		// 获取ActionBar
		mActionBar = getActionBar();
		if (mActionBar != null) {
			mActionBar.setDisplayShowCustomEnabled(true);
			mActionBar.setDisplayHomeAsUpEnabled(false);
			mActionBar.setDisplayShowHomeEnabled(false);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayUseLogoEnabled(false);
			mActionBar.setCustomView(R.layout.action_bar_layout);
			// 初始化ActionBar标题
			initActionBarTitle((TextView) mActionBar.getCustomView().findViewById(R.id.action_bar_title));
			// 初始化ActionBar按钮
			Button leftButton = (Button) mActionBar.getCustomView().findViewById(R.id.action_bar_left_button);
			ImageButton leftImageButton = (ImageButton) mActionBar.getCustomView().findViewById(R.id.action_bar_left_image_button);
			Button rightButton = (Button) mActionBar.getCustomView().findViewById(R.id.action_bar_right_button);
			ImageButton cameraButton = (ImageButton) mActionBar.getCustomView().findViewById(R.id.action_bar_camera);
			ImageButton rightImageButton = (ImageButton) mActionBar.getCustomView().findViewById(R.id.action_bar_right_image_button);
			initActionBarButton(leftButton, rightButton);
			initActionBarButton(leftButton, rightButton, cameraButton);
			initActionBarButton(leftButton, leftImageButton, rightButton, rightImageButton);
			initActionBarButton(leftButton, leftImageButton, rightButton, rightImageButton, cameraButton);
		}
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initActionBarTitle
	 * </p>
	 * <p>
	 * 方法描述：初始化ActionBar标题
	 * </p>
	 */
	protected void initActionBarTitle(TextView actionBarTitleView) {
		if (actionBarTitleView != null) {
			actionBarTitleView.setText(getTitle());
		}
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initActionBarButton
	 * </p>
	 * <p>
	 * 方法描述：初始化ActionBar按钮
	 * </p>
	 * 
	 * @param leftButton
	 * @param rightButton
	 */
	protected void initActionBarButton(Button leftButton, Button rightButton) {

	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initActionBarButton
	 * </p>
	 * <p>
	 * 方法描述：初始化ActionBar按钮
	 * </p>
	 * 
	 * @param leftButton
	 * @param rightButton
	 * @param cameraButton
	 */
	protected void initActionBarButton(Button leftButton, Button rightButton, ImageButton cameraButton) {

	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initActionBarButton
	 * </p>
	 * <p>
	 * 方法描述：初始化ActionBar按钮
	 * </p>
	 * 
	 * @param leftButton
	 * @param leftImageButton
	 * @param rightButton
	 * @param rightImageButton
	 */
	protected void initActionBarButton(Button leftButton, ImageButton leftImageButton, Button rightButton, ImageButton rightImageButton) {

	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.initActionBarButton
	 * </p>
	 * <p>
	 * 方法描述：初始化ActionBar按钮（本页父类方法）
	 * </p>
	 * 
	 * @param leftButton
	 * @param leftImageButton
	 * @param rightButton
	 * @param rightImageButton
	 * @param cameraButton
	 */
	protected void initActionBarButton(Button leftButton, ImageButton leftImageButton, Button rightButton, ImageButton rightImageButton,
			ImageButton cameraButton) {

	}

	/**
	 * <p>
	 * 方法名：SuperActivity.checkVersionUpdate
	 * </p>
	 * <p>
	 * 方法描述：检查版本更新
	 * </p>
	 * 
	 */
	protected void checkVersionUpdate() {
		// 是否启用版本更新
		if (isCheckVersionUpdate() == true) {
			// 版本更新
			if (VersionHandler.isUpdate() == true) {
				VersionHandler.showNoticeDialog(this);
			}
		}
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.isCheckVersionUpdate
	 * </p>
	 * <p>
	 * 方法描述：是否启用校验版本更新
	 * </p>
	 * 
	 * @return
	 */
	protected boolean isCheckVersionUpdate() {

		return true;
	}

	/**
	 * 初始化View
	 */
	protected void initView() {
		//获取屏幕分辩率
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		//获取屏幕高度
		mScreenHeight = outMetrics.heightPixels;
		//获取屏幕宽度
		mScreenWigth = outMetrics.widthPixels;
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.getStatusHeight
	 * </p>
	 * <p>
	 * 方法描述：获取手机状态栏高度
	 * </p>
	 * 
	 * @return
	 */
	public int getStatusHeight() {
		int statusHeight = 0;
		try {
			Class<?> localClass = Class.forName("com.android.internal.R$dimen");
			Field field = localClass.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(localClass.newInstance()).toString());
			statusHeight = getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
		}
		return statusHeight;

	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.getDisasterApp
	 * </p>
	 * <p>
	 * 方法描述：获取Application
	 * </p>
	 * 
	 * @return
	 */
	public VillageDisasterApp getDisasterApp() {
		return disasterApp;
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.skipActivity
	 * </p>
	 * <p>
	 * 方法描述：跳转Activity
	 * </p>
	 * 
	 * @param activityName
	 */
	protected void skipActivity(String activityName) {
		// 创建Intent
		Intent mainIntent = new Intent();
		// 设置Intent的Class
		mainIntent.setClassName(this, activityName);
		startActivity(mainIntent);
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.skipActivity
	 * </p>
	 * <p>
	 * 方法描述：跳转Activity
	 * </p>
	 * 
	 * @param targetActivityClazz
	 */
	protected void skipActivity(Class<?> targetActivityClazz) {
		// 创建Intent
		Intent mainIntent = new Intent(SuperActivity.this, targetActivityClazz);
		startActivity(mainIntent);
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.skipActivity
	 * </p>
	 * <p>
	 * 方法描述：跳转Activity
	 * </p>
	 * 
	 * @param targetActivityClazz
	 * @param bundle
	 */
	protected void skipActivity(Class<?> targetActivityClazz, Bundle bundle) {
		// 创建Intent
		Intent mainIntent = new Intent(SuperActivity.this, targetActivityClazz);
		mainIntent.putExtras(bundle);
		startActivity(mainIntent);
	}

	/**
	 * <p>
	 * 方法名：SuperActivity.skipActivity
	 * </p>
	 * <p>
	 * 方法描述：跳转Activity
	 * </p>
	 * 
	 * @param targetActivityClazz
	 * @param requestCode
	 */
	protected void skipActivity(Class<?> targetActivityClazz, int requestCode) {
		// 创建Intent
		Intent mainIntent = new Intent(SuperActivity.this, targetActivityClazz);
		startActivityForResult(mainIntent, requestCode);
	}

	/**
	 * <p>
	 * 方法名：SuperActivity.skipActivity
	 * </p>
	 * <p>
	 * 方法描述：跳转Activity
	 * </p>
	 * 
	 * @param targetActivityClazz
	 * @param bundle
	 * @param requestCode
	 */
	protected void skipActivity(Class<?> targetActivityClazz, Bundle bundle, int requestCode) {
		// 创建Intent
		Intent mainIntent = new Intent(SuperActivity.this, targetActivityClazz);
		mainIntent.putExtras(bundle);
		startActivityForResult(mainIntent, requestCode);
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.onClickByExitBtn
	 * </p>
	 * <p>
	 * 方法描述：退出系统按钮操作
	 * </p>
	 * 
	 * @param view
	 */
	public void onClickByExitBtn(View view) {
		onClickByExitBtnHaneler();
	}

	/**
	 * 
	 * <p>
	 * 方法名：SuperActivity.onClickByExitBtnHaneler
	 * </p>
	 * <p>
	 * 方法描述：退出系统，处理
	 * </p>
	 */
	public void onClickByExitBtnHaneler() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.alert_title_info_prompt));
		builder.setMessage(this.getString(R.string.system_exit_prompt));
		builder.setNeutralButton(this.getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(this.getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				dialog.dismiss();
				SuperActivity.this.getDisasterApp().initData();
				SuperActivity.this.finish();
				SuperActivity.this.finishAffinity();
				System.gc();
				System.exit(0);
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		if (getDisasterApp().getGpsService() != null) {
			getDisasterApp().getGpsService().stopLocationService();
		}
		if (getDisasterApp().getNetworkService() != null) {
			getDisasterApp().getNetworkService().stopLocationService();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getDisasterApp().getGpsService() != null) {
			getDisasterApp().getGpsService().startLocationService();
		}
		if (getDisasterApp().getNetworkService() != null) {
			getDisasterApp().getNetworkService().startLocationService();
		}
	}

	public static class SuperHandler<A extends Activity> extends Handler {

		ISuperHandlerListener<A> listener;
		WeakReference<A> mActivity;

		public SuperHandler(A mActivity, ISuperHandlerListener<A> listener) {
			this.listener = listener;
			this.mActivity = new WeakReference<A>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (listener != null) {
				listener.handleMessage(msg, mActivity.get());
			}
		}
	}

	public interface ISuperHandlerListener<A extends Activity> {
		void handleMessage(Message msg, A activity);
	}

	/**
	 * @return the handler
	 */
	public SuperHandler<?> getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(SuperHandler<?> handler) {
		this.handler = handler;
	}

}

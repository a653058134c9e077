/*
 * Base activity whose onCreate caches the DisasterApp, sets up the action bar, reads the screen
 * size and runs the update-check hook, in that order. Subclasses override these protected hooks
 * and supply a handler. The skipActivity overloads wrap Intent building for plain, bundle-carrying
 * and result-returning navigation.
 */
package com.talbelix.disaster.mobile.core.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.talbelix.disaster.mobile.core.app.DisasterApp;

import java.lang.reflect.Field;

public abstract class AbSuperActivity extends Activity{
	/**
	 * Set by initView from the default display, and 0 until then.
	 */
	public int mScreenHeight;
	public int mScreenWigth;
	public ActionBar mActionBar;
	/**application*/
	private DisasterApp disasterApp;
	
	/**initial basic data*/
	protected void initBaseData(){
		// Uses disasterApp, which is only assigned in onCreate, so calling this before onCreate
		// throws NullPointerException.
		disasterApp.initData();
	};
	
	
	/** 初始化界面工具条*/
    protected void initActionBar(){
    	mActionBar = this.getActionBar();
    	// getActionBar returns null when the theme has no action bar, and setup is then skipped.
    	if(null != mActionBar){
    		  mActionBar.setDisplayHomeAsUpEnabled(true);    
    		  mActionBar.setDisplayShowHomeEnabled(false);
        }
    }
	
    /** 初始化视图*/
	protected void initView(){
		//get screen height and width
		DisplayMetrics outMetrics = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);    
		mScreenHeight = outMetrics.heightPixels;    
		mScreenWigth = outMetrics.widthPixels;    
	};
	
	/** 检查系统更新*/
	protected void checkVersionUpdate(){
		
	};
	
	/**
     * 获取状态栏高度
     * 
     */
    public int getStatusHeight() {
		int statusHeight = 0;
		try {
			// Reads the framework's internal status bar dimension id by reflection. Any failure on
			// this path, such as a missing class or field or a parse error, is swallowed, and the
			// method returns 0.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Field field = clazz.getField("status_bar_height");
			int height = Integer.parseInt(field.get(clazz.newInstance()).toString());
			statusHeight = getResources()
					.getDimensionPixelSize(height);
		} catch (Exception e) {
		}
		return statusHeight;
    }  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// After the framework call, the application object is cast to DisasterApp, so the app must
		// declare a DisasterApp subclass. The init hooks then run before any code a subclass
		// places after super.onCreate.
		super.onCreate(savedInstanceState);
		//获取应用
		disasterApp = (disasterApp ==null? (DisasterApp) getApplication() : disasterApp);
		//初始化工具条
		initActionBar();
		//初始化界面
		initView();
		//系统更新检查
		checkVersionUpdate();
	}

	public abstract AbSuperHandler<?> getHandler();

	@Override
	protected void onResume() {
		super.onResume();

	}

	public DisasterApp getDisasterApp() {
		return disasterApp;
	}

	protected void skipActivity(String className) {
		Intent mainIntent = new Intent();
		// The class name is resolved within this activity's own package context.
		mainIntent.setClassName(this, className);
		startActivity(mainIntent);
	}

	/**
	 * 跳转至指定Activity
	 * 
	 * @param targetActivityClass
	 */
	public void skipActivity(Class<?> targetActivityClass) {
		Intent mainIntent = new Intent(this, targetActivityClass);
		startActivity(mainIntent);
	}

	/**
	 * 跳转至指定Activity并在Bundle中传递参数
	 * 
	 * @param targetActivityClass
	 * @param bundle
	 */
	public void skipActivity(Class<?> targetActivityClass, Bundle bundle) {
		Intent mainIntent = new Intent(this, targetActivityClass);
		mainIntent.putExtras(bundle);
		startActivity(mainIntent);
	}

	/**
	 * 跳转指定至Activity并返回信息
	 * 
	 * @param targetActivityClass
	 * @param requestCode
	 */
	public void skipActivity(Class<?> targetActivityClass, int requestCode) {
		Intent mainIntent = new Intent(this, targetActivityClass);
		// requestCode is handed back to onActivityResult when the target activity finishes.
		startActivityForResult(mainIntent, requestCode);
	}

	/**
	 * 跳转指定至Activity并返回信息;
	 * 
	 * @param targetActivityClass
	 * @param bundle
	 * @param requestCode
	 */
	public void skipActivity(Class<?> targetActivityClass, Bundle bundle,
			int requestCode) {
		Intent mainIntent = new Intent(this, targetActivityClass);
		mainIntent.putExtras(bundle);
		startActivityForResult(mainIntent, requestCode);
	}

}

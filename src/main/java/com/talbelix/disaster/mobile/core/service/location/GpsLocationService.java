/*
 * LocationService subclass that differs only in returning the GPS provider from getProvider.
 * onCreate and onDestroy log a message and then call the parent.
 */
package com.talbelix.disaster.mobile.core.service.location;

import android.location.LocationManager;
import android.util.Log;

/**
 * gps获取地理坐标位置监听服务
 * 
 */
public class GpsLocationService extends LocationService {
	/**
	 * ACTION equals the class's fully qualified name.
	 */
	public static final String ACTION = "com.talbelix.disaster.mobile.core.service.location.GpsLocationService";
	/** TAG */
	static final String TAG = "GpsLocationService";

	@Override
	public void onCreate() {
		Log.i(TAG, "创建GPS位置信息获取服务[" + TAG + "]...");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "关闭GPS位置信息获取服务[" + TAG + "]...");
		super.onDestroy();
	}

	@Override
	public String getProvider() {
		// This returns LocationManager.GPS_PROVIDER, the satellite-based provider.
		return LocationManager.GPS_PROVIDER;
	}
}

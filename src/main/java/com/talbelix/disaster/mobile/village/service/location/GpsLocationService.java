/*
 * Android location service fixed to the GPS provider. The inherited LocationService does the work
 * and asks getProvider which LocationManager source to use, while onCreate and onDestroy only log
 * before delegating to the parent.
 */
package com.talbelix.disaster.mobile.village.service.location;

import android.location.LocationManager;
import android.util.Log;

/**
 * GPS经纬度定位服务.
 */
public class GpsLocationService extends LocationService {
	
	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.location.GpsLocationService";

	static final String TAG = "GpsLocationService";

	@Override
	public void onCreate() {
		Log.i(TAG, "创建GPS位置信息获取服务[GpsLocationService]...");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "关闭GPS位置信息获取服务[GpsLocationService]...");
		super.onDestroy();
	}

	@Override
	public String getProvider() {
		return LocationManager.GPS_PROVIDER;
	}

}

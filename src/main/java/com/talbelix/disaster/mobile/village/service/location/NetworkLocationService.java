/*
 * Android location service fixed to the network provider. The inherited LocationService does the
 * work and asks getProvider which LocationManager source to use, while onCreate and onDestroy only
 * log before delegating to the parent.
 */
package com.talbelix.disaster.mobile.village.service.location;

import android.location.LocationManager;
import android.util.Log;

/**
 * 网络位置定位服务.
 */
public class NetworkLocationService extends LocationService {

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.location.NetworkLocationService";

	static final String TAG = "NetworkLocationService";

	@Override
	public void onCreate() {
		Log.i(TAG, "创建网络位置信息获取服务[NetworkLocationService]...");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "关闭网络位置信息获取服务[NetworkLocationService]...");
		super.onDestroy();
	}

	@Override
	public String getProvider() {
		return LocationManager.NETWORK_PROVIDER;
	}

}

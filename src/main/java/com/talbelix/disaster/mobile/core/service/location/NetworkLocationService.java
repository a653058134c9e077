/*
 * LocationService subclass that differs only in returning the network provider from getProvider.
 * onCreate and onDestroy log a message, then defer to the parent.
 */
package com.talbelix.disaster.mobile.core.service.location;

import android.location.LocationManager;
import android.util.Log;

/**
 * 网络获取地理坐标位置监听服务
 * 
 */
public class NetworkLocationService extends LocationService {
	/**
	 * ACTION equals the class's fully qualified name.
	 */
	public static final String ACTION = "com.talbelix.disaster.mobile.core.service.location.NetworkLocationService";
	/** TAG */
	static final String TAG = "NetworkLocationService";

	@Override
	public void onCreate() {
		Log.i(TAG, "创建网络位置信息获取服务[" + TAG + "]...");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "关闭网络位置信息获取服务[" + TAG + "]...");
		super.onDestroy();
	}

	@Override
	public String getProvider() {
		// This returns LocationManager.NETWORK_PROVIDER, which locates by cell and Wi-Fi.
		return LocationManager.NETWORK_PROVIDER;
	}
}

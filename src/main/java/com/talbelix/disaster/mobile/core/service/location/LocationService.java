/*
 * Base bound service that listens for position fixes from the one LocationManager provider a
 * subclass names. onCreate fetches the LocationManager. Each bind hands back a LocationBinder,
 * through which the client starts and stops updates, reads the provider's last known fix or the
 * newest fix delivered to onLocationChanged, or stops the service. onDestroy removes the listener
 * again.
 */
package com.talbelix.disaster.mobile.core.service.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * 地理坐标位置监听服务：子类给出定位提供者，绑定者得到的 IBinder 即 ILocationService
 */
public abstract class LocationService extends Service implements LocationListener {
	static final String TAG = "LocationService";
	/** 最小更新时间（毫秒） */
	static final long MIN_TIME = 3000;
	/** 最小更新距离（米） */
	static final float MIN_DISTANCE = 0;

	private LocationManager locationManager;
	/** 最新定位 */
	private Location location;

	/** 定位提供者 */
	public abstract String getProvider();

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A new binder is returned on every bind, but all binders act on this one service instance
		// and its stored fix.
		return new LocationBinder();
	}

	@Override
	public void onDestroy() {
		// Updates are removed before super.onDestroy, so the manager stops calling back into a
		// service that is going away.
		stopLocation();
		super.onDestroy();
	}

	protected void startLocation() {
		try {
			// Requests fixes no more often than every 3000 ms, with no distance threshold. A
			// missing location permission (SecurityException) or an unknown provider
			// (IllegalArgumentException) is only logged, so the client then gets no fixes and no
			// error.
			locationManager.requestLocationUpdates(getProvider(), MIN_TIME, MIN_DISTANCE, this);
		} catch (SecurityException | IllegalArgumentException e) {
			Log.w(TAG, "启动定位失败[" + getProvider() + "]", e);
		}
	}

	protected void stopLocation() {
		locationManager.removeUpdates(this);
	}

	protected Location lastKnownLocation() {
		try {
			return locationManager.getLastKnownLocation(getProvider());
		} catch (SecurityException | IllegalArgumentException e) {
			Log.w(TAG, "获取最后位置失败[" + getProvider() + "]", e);
			// null here means either that the provider has no cached fix or that the lookup
			// failed.
			return null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stores the latest fix. getLocation returns null until the first callback arrives after
		// startLocation.
		this.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/** 绑定者使用的服务接口 */
	public class LocationBinder extends Binder implements ILocationService {
		@Override
		public void startLocationService() {
			startLocation();
		}

		@Override
		public void stopLocationService() {
			stopLocation();
		}

		@Override
		public void stopSelf() {
			LocationService.this.stopSelf();
		}

		@Override
		public Location getLastKnownLocation() {
			return lastKnownLocation();
		}

		@Override
		public Location getLocation() {
			return location;
		}
	}
}

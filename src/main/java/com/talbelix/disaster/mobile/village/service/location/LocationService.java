/*
 * Adds a binder to the core location service so that a bound client can start and stop location
 * updates through this package's ILocationService calls.
 */
package com.talbelix.disaster.mobile.village.service.location;

import android.content.Intent;
import android.os.IBinder;

/**
 * 经纬度定位服务：绑定者得到的 IBinder 即本包的 ILocationService
 */
public abstract class LocationService extends com.talbelix.disaster.mobile.core.service.location.LocationService {

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder object.
		return new VillageLocationBinder();
	}

	/**
	 * An inner, non-static class, so its calls reach startLocation and stopLocation with the
	 * service as their context.
	 */
	class VillageLocationBinder extends LocationBinder implements ILocationService {
		@Override
		public void openLocationService() {
			startLocation();
		}

		@Override
		public void closeLocationService() {
			stopLocation();
		}
	}
}

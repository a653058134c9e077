/*
 * Declares the controls a location service offers on top of the core location interface: starting
 * and closing the service, opening and stopping positioning, and reading the current or last known
 * Location.
 */
package com.talbelix.disaster.mobile.village.service.location;

import android.location.Location;

public interface ILocationService extends com.talbelix.disaster.mobile.core.service.location.ILocationService {
	/*
	 * 服务启动开始工作
	 */
	public void startLocationService();

	/*
	 * 服务停止，销毁
	 */
	public void closeLocationService();

	/**
	 * 获取当前位置对象
	 */
	public Location getLocation();

	/**
	 * 获取最后已知位置对象
	 */
	public Location getLastKnownLocation();

	public void stopSelf();

	/**
	 * 开启定位功能
	 */
	public void openLocationService();

	/**
	 * 关闭定位功能
	 */
	public void stopLocationService();

}

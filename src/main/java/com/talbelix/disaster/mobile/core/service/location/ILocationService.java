package com.talbelix.disaster.mobile.core.service.location;

import android.location.Location;

/**
 * 地理坐标位置服务
 * 
 */
public interface ILocationService {
	/** 启动地理坐标位置服务 */
	public void startLocationService();

	/** 关闭地理坐标位置服务 */
	public void stopLocationService();

	/** 停止所有服务 */
	public void stopSelf();

	/** 获取最后的地区位置 */
	public Location getLastKnownLocation();

	/** 获取地区位置 */
	public Location getLocation();

}

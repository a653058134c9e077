/*
 * Application base that, on start, runs abstract hooks for index items, user info, update checking
 * and photo upload, and binds four services. It keeps the current user, the configuration and the
 * bound service handles. Handles arrive asynchronously through ServiceConnection callbacks, so
 * their getters return null until binding completes. The location helpers allow for this and
 * choose between GPS and network fixes, returning longitude then latitude. The Beidou handle and
 * the context are static and shared through their getters.
 */
package com.talbelix.disaster.mobile.core.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garvozo.bdservice.IBDService;
import com.talbelix.disaster.mobile.core.constants.SuperConstants;
import com.talbelix.disaster.mobile.core.service.location.GpsLocationService;
import com.talbelix.disaster.mobile.core.service.location.ILocationService;
import com.talbelix.disaster.mobile.core.service.location.NetworkLocationService;
import com.talbelix.disaster.mobile.core.service.send.ITrajectorySendService;
import com.talbelix.disaster.mobile.core.service.send.TrajectorySendService;
import com.talbelix.disaster.mobile.model.vo.IndexItem;
import com.talbelix.disaster.mobile.model.vo.SystemConfig;
import com.talbelix.disaster.mobile.model.vo.User;

import java.util.List;

public abstract class DisasterApp extends Application{
	private static final String TAG="DisasterApp";
	/**GPS定位服务*/
	private ILocationService gpsService;
	
	/**网络定位服务*/
	private ILocationService netService ;
	
	/** 北斗服务*/
	private static IBDService bdService ;
	/** 轨迹服务 **/
	private ITrajectorySendService traService;
	
	/**系统配置*/
	private SystemConfig systemConfig;
	
	/** 当前用户*/
	private User user;
	
	/**
	 * Assigned at the end of onCreate, so getContext() returns null while the hooks above run
	 * during the first start.
	 */
	private static Context context;
	
	@Override
	public void onCreate(){
		super.onCreate();
		Log.i(TAG,"onCreate");
		//初始化配置操作，保存参数到内存
		setSwitchUnitIndexItems();
		//初始化本地用户信息
		initUserInfo();
		//初始化绑定服务
		initBindService();
		//初始化应用版本更新
		checkVersionUpdate();
		//上传本地缓存数据信息
		sendDisasterPhotos();
		DisasterApp.context=getApplicationContext();
	}
	
	/**初始化数据*/
	public void initData(){
	}
	
	/**
	 * Each bind call returns at once, and the handles are only set later in onServiceConnected.
	 */
	public void initBindService(){
		// 绑定GPS定位服务
		bindGpsLocationService();
		// 绑定Network定位服务
		bindNetworkLocationService();
		//绑定北斗服务
		bindBDService();
		// 绑定轨迹服务
		bindTrajectoryService();
	};
	
	/**清空缓存数据*/
	public void clearData(){
		// 释放当前用户
		user = null;
	}
	
	/**获取当前用户*/
	public abstract void initUserInfo();
	
	/**发送本地灾害图片信息*/
	public abstract void sendDisasterPhotos();
	
	/**发送当前轨迹信息 */
	public abstract void sendTrajectory(ITrajectorySendService traService);
	
	/**查询单位切换指标*/
	public abstract void setSwitchUnitIndexItems();
	
	/**查询应用版本信息*/
	public abstract void checkVersionUpdate();
	
	/**
	 * Depth-first search: each item's code is checked before its children, and the first match
	 * ends the loop. Returns null when nothing matches. indexItems must not be null.
	 */
	IndexItem findIndexItemId(String itemCode,List<IndexItem> indexItems){
		IndexItem indexItem = null;
		for (IndexItem item : indexItems) {
			if(item.getIndexItemCode().equals(itemCode)){
				indexItem = item ;
				break;
			}else if(item.getIndexItems()!=null){
				indexItem = findIndexItemId(itemCode,item.getIndexItems());
				if(null != indexItem){
					break;
				}
			}
		}
		
		return indexItem;
	}
	
	/**获取GPS和网络地址位置*/
	public double[] obtainGpsOrNetworkLocation(){
		double[] location = null;
		// A service that is still unbound (null) and a service that reports no fix are treated
		// alike, as no location.
		Location g_location = getGpsService() == null?null:getGpsService().getLocation();
		Location n_location = getNetworkService() == null?null:getNetworkService().getLocation();
		if(g_location == null && n_location == null){
			location = null;
		}else if( g_location != null && n_location != null ){
			Location preferredLocation = preferredLocation(g_location,n_location);
			location = new double[]{preferredLocation.getLongitude(),preferredLocation.getLatitude()};
		}else{
			Location obtainedLocation = g_location != null? g_location:n_location;
			location = new double[]{obtainedLocation.getLongitude(),obtainedLocation.getLatitude()};
		}
		return location;
	}
	
	/**获取GPS或者网络定位的上次定位位置*/
	public double[] obtainGpsOrNetworkLastKnownLocation(){
		double[] lastKnowLocation = null;
		// Same selection as obtainGpsOrNetworkLocation, but over each service's last known fix.
		Location g_location = getGpsService() == null?null:getGpsService().getLastKnownLocation();
		Location n_location = getNetworkService() == null?null:getNetworkService().getLastKnownLocation();
		if(g_location == null && n_location == null){
			lastKnowLocation = null;
		}else if( g_location != null && n_location != null ){
			Location preferredLocation = preferredLocation(g_location,n_location);
			lastKnowLocation = new double[]{preferredLocation.getLongitude(),preferredLocation.getLatitude()};
		}else{
			Location lastknownLocation = g_location != null? g_location:n_location;
			lastKnowLocation = new double[]{lastknownLocation.getLongitude(),lastknownLocation.getLatitude()};
		}
		return lastKnowLocation;
	}
	
	private Location preferredLocation(Location g_location,Location n_location){
		long now = System.currentTimeMillis();
		long g_location_time = g_location.getTime();
		long n_location_time = n_location.getTime();
		long now_gl_time = now-g_location_time;
		long gl_time_offset = g_location_time - n_location_time ;
		// The network fix wins only when the GPS fix is more than 3000 ms old and also older than
		// the network fix. Example: now=10000, GPS at 6000 and network at 8000 give age 4000 and
		// offset -2000, so network is chosen. GPS at 6000 and network at 5000 give offset +1000,
		// so GPS is kept.
		if(now_gl_time > 3000 && gl_time_offset <0 ){
			return n_location;
		}else{
			return g_location;
		}
	}
	
	public void bindGpsLocationService(){
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), GpsLocationService.class);
		bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				// On a lost connection, the service is told to stop itself through the handle kept
				// from onServiceConnected.
				gpsService.stopSelf();
			}
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				gpsService = (ILocationService)service;
				// Location tracking starts only once binding completes, so getGpsService() returns
				// null before this point.
				gpsService.startLocationService();
			}
		}, BIND_AUTO_CREATE);
	}
	
	public void bindNetworkLocationService(){
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), NetworkLocationService.class);
		bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				netService.stopSelf();
			}
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				netService = (ILocationService)service;
				netService.startLocationService();
				
			}
		}, BIND_AUTO_CREATE);
	}
	
	public void bindBDService(){
		Intent intent = new Intent("com.garvozo.service");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list = pm.queryIntentServices(intent,0);
		// The service is located by action through the package manager. Only when exactly one
		// service resolves is an explicit component intent built from it; zero or several matches
		// log a warning, and nothing is bound.
		if(list!=null && list.size() == 1){
			ResolveInfo re = list.get(0);
			String className = re.serviceInfo.name;
			String pkgName = re.serviceInfo.packageName;
			ComponentName comp = new ComponentName(pkgName, className);
			Intent eIntent = new Intent(intent);
			eIntent.setComponent(comp);
			bindService(eIntent, new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					bdService = null;
				}
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					// Converts the remote binder to the AIDL interface. The static field is
					// cleared again on disconnect.
					bdService = IBDService.Stub.asInterface(service);
				}
			}, BIND_AUTO_CREATE);
		}else{
			Log.w(TAG, "获取北斗服务绑定信息失败！");
		}
	}
	
	public void bindTrajectoryService(){
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), TrajectorySendService.class);
		bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				traService.onStop();
			}
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				traService = (ITrajectorySendService)service;
				// Hands the service to the subclass hook as soon as it connects.
				sendTrajectory(traService);
				
			}
		}, BIND_AUTO_CREATE);
	}

	public ILocationService getGpsService() {
		return gpsService;
	}

	public ILocationService getNetworkService() {
		return netService;
	}
	
	public IBDService getBdService() {
		return bdService;
	}
	public ITrajectorySendService getTraService() {
		return traService;
	}

	public SystemConfig getSystemConfig() {
		return systemConfig;
	}

	public void setSystemConfig(SystemConfig systemConfig) {
		this.systemConfig = systemConfig;
	}

	public User getCurrentUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	public void setImei(){
		TelephonyManager tmn = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		// Stores the device id in a shared static constant that getImei reads. getImei only
		// returns a value after setImei has run.
		SuperConstants.CLIENT_IMEI = tmn.getDeviceId();
	}
	
	public String getImei(){
		return SuperConstants.CLIENT_IMEI;
	}
	
	public static Context getContext(){
		return DisasterApp.context;
	}
	
}

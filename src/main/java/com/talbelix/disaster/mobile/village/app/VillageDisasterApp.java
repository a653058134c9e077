/*
 * Sets up the app's shared state: on creation it builds an empty disaster draft, opens the
 * DaoMaster database session, runs SystemInitUtil's configuration step, binds location services
 * according to stored switches, calls VersionHandler.checkVersionUpdate and starts the
 * offline-upload services if a user is set. onCreate runs initData before initSystem, so the draft
 * exists before anything else touches it. After that, other components read and replace the state
 * through the getters and setters: the current Disaster, the logged-in Personnel, lookup maps of
 * kinds and items, the chosen operation and photo type, and the bound service binders.
 */
package com.talbelix.disaster.mobile.village.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import com.talbelix.disaster.mobile.core.app.DisasterApp;
import com.talbelix.disaster.mobile.core.service.send.ITrajectorySendService;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;
import com.talbelix.disaster.mobile.village.dao.DaoMaster;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.handler.VersionHandler;
import com.talbelix.disaster.mobile.village.service.beidou.BeidouService;
import com.talbelix.disaster.mobile.village.service.beidou.IBeidouService;
import com.talbelix.disaster.mobile.village.service.history.SendPhotoHistoryService;
import com.talbelix.disaster.mobile.village.service.history.SendPhotoMatchHistoryService;
import com.talbelix.disaster.mobile.village.service.history.SendReportHistoryService;
import com.talbelix.disaster.mobile.village.service.location.GpsLocationService;
import com.talbelix.disaster.mobile.village.service.location.ILocationService;
import com.talbelix.disaster.mobile.village.service.location.NetworkLocationService;
import com.talbelix.disaster.mobile.village.uitls.SystemInitUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterKind;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoGroup;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoKind;
import com.talbelix.disaster.mobile.village.vo.IndexItem;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Report;
import com.talbelix.disaster.mobile.village.vo.ReportData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields start null and are filled later. The location binders arrive in connection
 * callbacks, the photo-kind map and the list fields come from their setters, and personnel comes
 * from setPersonnel; operationType starts as DISASTER_REPORT and selectPhotoType as 0.
 */
public class VillageDisasterApp extends DisasterApp {
	static final String TAG = "VillageDisasterApp";
	// 设置成功代码
	public static final int SETTING_SUCCESS = 100004;
	// 设置失败代码
	public static final int SETTING_FAILURE = 100005;
	// 操作信号值-普通灾情上报
	public static final int DISASTER_REPORT = 100001;
	// 操作信号值-灾情拍照上报
	public static final int DISASTER_PHOTO = 100003;
	// 当前操作类型
	private int operationType = DISASTER_REPORT;
	// 被选择的拍照类型
	private int selectPhotoType = 0;
	// 灾情实体对象
	private Disaster disaster;
	// 系统灾情类型索引Map（Key:类型编码，Value:灾情类型）
	private Map<String, DisasterKind> disasterKinds;
	// 系统灾情指标索引Map（Key:指标编码，Value:索引项目）
	private Map<String, IndexItem> indexItems;
	// 系统灾情指标索引项目列表
	private List<IndexItem> indexItemList;
	// 系统灾情拍照索引Map（Key:类型代码，Value:索引项目）
	private Map<String, DisasterPhotoKind> disasterPhotoKinds;
	// 系统灾情拍照索引列表
	private List<DisasterPhotoKind> disasterPhotoKindList;
	// 系统配置全局参数
	private SharedPreferences mPreferences;
	// 登录信息
	private Personnel personnel;
	// 北斗卫星定位信息
	private IBeidouService bdService;
	// 网络定位信息
	private ILocationService netService;
	// GPS卫星定位信息
	private ILocationService gpsService;
	// 系统数据访问ORM框架实例
	private DaoSession daoSession;

	/**
	 * initData must run first because setPersonnel dereferences disaster; calling it before
	 * initData would throw a NullPointerException.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		initData();
		initSystem();
	}

	/**
	 * The order matters: the empty maps and the preferences handle come first, and the database
	 * session exists before SystemInitUtil, the service bindings and the history uploads run, so
	 * getDaoSession is non-null by then.
	 */
	private void initSystem() {
		// Empty maps let getDisasterKinds and getIndexItems return an empty map instead of null
		// until a setter replaces them; the photo-kind map and both lists get no such default.
		indexItems = new HashMap<String, IndexItem>(0);
		disasterKinds = new HashMap<String, DisasterKind>(0);
		// Must be assigned before initBindService reads it. setSwitchUnitIndexItems opens the same
		// file.
		mPreferences = getSharedPreferences(PreferenceConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
		setupDataBase();
		// 配置信息初始化
		new SystemInitUtil(this, this).initSystemConfig();
		initBindService();
		checkVersionUpdate();
		// At startup this only uploads if personnel was already set; with no user it returns
		// without starting any service.
		sendHistoryData();
	}

	/**
	 * Discards any current draft and builds a fresh Disaster with an empty Report, ReportData,
	 * DisasterPhotoGroup and DisasterPhotoKind. It copies in the current personnel, which is null
	 * before login.
	 */
	@Override
	public void initData() {
		disaster = new Disaster();
		disaster.setPersonnel(personnel);
		initReport();
		initDisasterPhoto();
	}

	/**
	 * 灾情报告初始化
	 */
	private void initReport() {
		disaster.setReport(new Report());
		disaster.getReport().setReportData(new ReportData());
	}

	/**
	 * 灾情拍照初始化
	 */
	private void initDisasterPhoto() {
		disaster.setDisasterPhotoGroup(new DisasterPhotoGroup());
		disaster.getDisasterPhotoGroup().setDisasterPhotoKind(new DisasterPhotoKind());
	}

	/**
	 * 系统ORM框架配置
	 */
	private void setupDataBase() {
		String databaseName = getString(R.string.database_name);
		// The static schema version is set before DevOpenHelper is constructed. Integer.valueOf
		// throws NumberFormatException if the resource text is not a decimal integer.
		DaoMaster.SCHEMA_VERSION = Integer.valueOf(getString(R.string.database_version));
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, databaseName, null);
		// Opens or creates the database file on the calling thread, which is the main thread
		// during onCreate.
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	@Override
	public void checkVersionUpdate() {
		VersionHandler.checkVersionUpdate(this);
	}

	@Override
	public void initUserInfo() {

	}

	@Override
	public void sendTrajectory(ITrajectorySendService traService) {

	}

	@Override
	public void sendDisasterPhotos() {

	}

	/**
	 * 发送离线数据
	 */
	public void sendHistoryData() {
		// Each of the three services is started by an explicit intent, and only when a user is
		// set.
		if (personnel != null) {
			sendReportHistory();
			sendPhotoHistory();
			sendPhotoMatchHistory();
		}
	}

	/**
	 * 发送离线灾情上报数据
	 */
	private void sendReportHistory() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SendReportHistoryService.class);
		startService(intent);
	}

	/**
	 * 发送离线灾情拍照数据
	 */
	private void sendPhotoHistory() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SendPhotoHistoryService.class);
		startService(intent);
	}

	/**
	 * 发送离线灾情照片数据
	 */
	private void sendPhotoMatchHistory() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SendPhotoMatchHistoryService.class);
		startService(intent);
	}

	@Override
	public void initBindService() {
		// GPS and network binding default to on and are skipped only if the stored switch is
		// false. Beidou defaults to off: for example, valve true with auto false, manual false and
		// location true binds it, while valve false binds nothing regardless of the other three.
		if (mPreferences.getBoolean(PreferenceConstants.KEY_LOCATION_GPS, true)) {
			// 绑定GPS定位服务
			bindGpsLocationService();
		}
		if (mPreferences.getBoolean(PreferenceConstants.KEY_LOCATION_NETWORK, true)) {
			// 绑定网络定位服务
			bindNetworkLocationService();
		}
		boolean beidouValve = mPreferences.getBoolean(PreferenceConstants.KEY_BEIDOU_VALVE, false);
		boolean beidouAuto = mPreferences.getBoolean(PreferenceConstants.KEY_BEIDOU_AUTO, false);
		boolean beidouManual = mPreferences.getBoolean(PreferenceConstants.KEY_BEIDOU_MANUAL, false);
		boolean beidouLocation = mPreferences.getBoolean(PreferenceConstants.KEY_LOCATION_BEIDOU, false);
		// 如果北斗通讯阀打开，并且北斗相关操作做开的情况下，启动北斗服务
		if (beidouValve && (beidouAuto || beidouManual || beidouLocation)) {
			// 绑定北斗定位服务
			bindBeidouLocationService();
		}
		// 绑定外部北斗服务
		bindBDService();
	}

	/**
	 * GPS定位信息
	 */
	@Override
	public void bindGpsLocationService() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), GpsLocationService.class);
		// The binder is stored only when onServiceConnected fires, so getGpsService returns null
		// until then or if the GPS switch is off.
		bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				// This relies on the binder stored by onServiceConnected, which always precedes a
				// disconnect for the same connection.
				gpsService.stopSelf();
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				gpsService = (ILocationService) service;
				gpsService.startLocationService();
			}
		}, Service.BIND_AUTO_CREATE);
	}

	/**
	 * 网络定位信息
	 */
	@Override
	public void bindNetworkLocationService() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), NetworkLocationService.class);
		bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				netService.stopSelf();
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				netService = (ILocationService) service;
				netService.startLocationService();
			}
		}, Service.BIND_AUTO_CREATE);
	}

	/**
	 * 软件启动时就绑定北斗服务
	 */
	private void bindBeidouLocationService() {
		Intent mainIntent = new Intent();
		mainIntent.setClass(getApplicationContext(), BeidouService.class);
		bindService(mainIntent, new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				bdService.stopSelf();
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				bdService = (IBeidouService) service;
				// Connecting runs on a new thread because onServiceConnected is delivered on the
				// main thread.
				new Thread(new BeidouServiceThreed()).start();
			}
		}, Service.BIND_AUTO_CREATE);
	}

	/**
	 * Asks the bound Beidou service to connect to the stored Bluetooth device name.
	 */
	class BeidouServiceThreed implements Runnable {

		@Override
		public void run() {
			try {
				// The name is null when none has been stored, and it is passed on as null.
				String blueName = mPreferences.getString(PreferenceConstants.KEY_BLUETOOTH_NAME, null);
				getBeidouService().connected(blueName);
			} catch (Exception e) {
				// Any failure, including a null bdService, is logged and swallowed, so the thread
				// simply ends.
				Log.e(TAG, e.toString());
			}
		}
	}

	@Override
	public ILocationService getGpsService() {
		return gpsService;
	}

	@Override
	public ILocationService getNetworkService() {
		return netService;
	}

	public IBeidouService getBeidouService() {
		return this.bdService;
	}

	public Personnel getPersonnel() {
		return personnel;
	}

	/**
	 * Also stamps the user onto the current draft; a Disaster later passed to setDisaster does not
	 * receive it automatically.
	 */
	public void setPersonnel(Personnel personnel) {
		this.personnel = personnel;
		disaster.setPersonnel(personnel);
	}

	public int getSelectPhotoType() {
		return selectPhotoType;
	}

	public void setSelectPhotoType(int selectPhotoType) {
		this.selectPhotoType = selectPhotoType;
	}

	public Disaster getDisaster() {
		return disaster;
	}

	public void setDisaster(Disaster disaster) {
		// The draft is replaced as given, with no personnel copied in and no Report or photo group
		// created.
		this.disaster = disaster;
	}

	/**
	 * 获取Map类型的灾情类型列表
	 */
	public Map<String, DisasterKind> getDisasterKinds() {
		return disasterKinds;
	}

	/**
	 * 将List类型的灾情类型列表转换成Map类型
	 */
	public void setDisasterKinds(List<DisasterKind> disasterKinds) {
		// A new map replaces the old one, keyed by kind code. With duplicate codes the later entry
		// wins: for kinds A then B both coded "01", the map holds B. A null list throws
		// NullPointerException.
		Map<String, DisasterKind> disasterMap = new HashMap<String, DisasterKind>();
		for (DisasterKind disasterKind : disasterKinds) {
			disasterMap.put(disasterKind.getDisasterKindCode(), disasterKind);
		}
		this.disasterKinds = disasterMap;
	}

	/**
	 * 获取Map类型的灾情指标项目列表
	 */
	public Map<String, IndexItem> getIndexItems() {
		return indexItems;
	}

	/**
	 * 将List类型的灾情指标项目列表转换成Map类型
	 */
	public void setIndexItems(List<IndexItem> indexItems) {
		// The list is kept as given, so getIndexItemList preserves its order, while the map built
		// next has no defined order and keeps the last item per code.
		this.indexItemList = indexItems;
		Map<String, IndexItem> indexItemMap = new HashMap<String, IndexItem>();
		for (IndexItem indexItem : indexItems) {
			indexItemMap.put(indexItem.getIndexItemCode(), indexItem);
		}
		this.indexItems = indexItemMap;
	}

	/**
	 * 获取List类型的灾情指标项目列表
	 */
	public List<IndexItem> getIndexItemList() {
		return indexItemList;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	/**
	 * 获取List类型的灾情拍照类型列表
	 */
	public List<DisasterPhotoKind> getDisasterPhotoKindList() {
		return disasterPhotoKindList;
	}

	/**
	 * 获取Map类型的灾情拍照类型列表
	 */
	public Map<String, DisasterPhotoKind> getDisasterPhotoKinds() {
		return disasterPhotoKinds;
	}

	/**
	 * 将List类型的灾情拍照类型列表转换成Map类型
	 */
	public void setDisasterPhotoKinds(List<DisasterPhotoKind> disasterPhotoKinds) {
		// Same pattern as setIndexItems: the list is kept in order and the map keeps the last
		// photo kind for each code.
		this.disasterPhotoKindList = disasterPhotoKinds;
		Map<String, DisasterPhotoKind> disasterPhotoKindMap = new HashMap<String, DisasterPhotoKind>();
		for (DisasterPhotoKind disasterPhotoKind : disasterPhotoKinds) {
			disasterPhotoKindMap.put(disasterPhotoKind.getDisasterPhotoKindCode(), disasterPhotoKind);
		}
		this.disasterPhotoKinds = disasterPhotoKindMap;
	}

	@Override
	public void setSwitchUnitIndexItems() {
		// Reassigns the handle to the same named preferences file that initSystem opened.
		mPreferences = getSharedPreferences(PreferenceConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

}

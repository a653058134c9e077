/*
 * A bound Android service on top of BTGPSService that finds a Bluetooth Beidou device by name,
 * connects to it, keeps the latest location and sends short messages. Clients bind and receive a
 * LocalBinder, whose IBeidouService methods read or set this service's fields. Connecting first
 * searches the bonded devices for the name and connects at once on a match. Otherwise it starts a
 * scan, during which mReceiver watches for found devices and for discovery ending. The receiver is
 * registered in onCreate and unregistered in onDestroy, and location packets refresh mLocation
 * whenever they arrive.
 */
package com.talbelix.disaster.mobile.village.service.beidou;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.renlanex.btbd.BDLocation;
import com.renlanex.btbd.BTGPSService;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;

import java.util.Set;

public class BeidouService extends BTGPSService {

	static final String TAG = "BeidouService";
	/**
	 * 服务动作
	 */
	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.beidou.BeidouService";

	private final IBinder mBinder = new LocalBinder();

	private BDLocation mLocation;
	private String mDeviceName = null;
	/**
	 * True only while a scan started by startScan is running, so the receiver ignores found-device
	 * and discovery-finished broadcasts at other times.
	 */
	private boolean isLoctionScan = false;
	private BluetoothDevice mBluetoothDevice;

	private Toast mToast = null;
	protected SharedPreferences mPreferences;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onCreate() {
		Log.i(TAG, "创建北斗服务[BeidouService]...");
		super.onCreate();
		addRegisterReceiver();
		// One Toast is created up front and reused, so each new message replaces the text of the
		// previous one instead of stacking toasts.
		mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		mPreferences = getSharedPreferences(
				PreferenceConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "关闭北斗服务[BeidouService]...");
		super.onDestroy();
		// Pairs with the registration in onCreate; a second onCreate without onDestroy would
		// register the same receiver twice.
		unregisterReceiver(mReceiver);
	}

	private void addRegisterReceiver() {

		IntentFilter filter = new IntentFilter();
		// The packet actions come from BTGPSService; the last three filter entries are the
		// standard Bluetooth broadcasts the scan logic needs.
		filter.addAction(ACTION_BTCS_PACK_COM);
		filter.addAction(ACTION_BTCS_PACK_IC);
		filter.addAction(ACTION_BTCS_PACK_LOC);
		filter.addAction(ACTION_BTCS_PACK_SPEED);
		filter.addAction(ACTION_BTCS_PACK_SIG);
		filter.addAction(ACTION_BTCS_PACK_UNK);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mReceiver, filter);

	}

	protected void showToast(String msg) {
		mToast.setText(msg);
		mToast.show();
	};

	/**
	 * 后台执行服务的方法
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 首先确定周边是否有可连接蓝牙设备
	 */
	private boolean connected() {
		// Returns false only when the device has no Bluetooth adapter; true means only that a
		// search began, since the scan and connect finish asynchronously.
		boolean supportBluetooth = true;

		if (mBluetoothAdapter == null) {
			// 如果不支持蓝牙
			supportBluetooth = false;
		} else {
			Log.i(TAG, "获取蓝牙设备开始...");
			scanBluetoothDevice();
		}

		return supportBluetooth;
	}

	/**
	 * 扫描蓝牙设备
	 */
	private void scanBluetoothDevice() {

		// A blank name only produces a warning and the search continues; a null name matches no
		// device, so the process falls through to a full scan that ends with scanFinish(null).
		if (mDeviceName == null || "".equals(mDeviceName.trim())) {
			showToast("没有设置要连接的蓝牙设备名！");
		}

		// 找到已配对设备
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
		for (BluetoothDevice device : pairedDevices) {
			if (mDeviceName != null && mDeviceName.equals(device.getName())) {
				scanFinish(device);
				return;
			}
		}

		// 没有找到设备，启动扫描
		startScan();

	}

	/**
	 * 开始扫描蓝牙设备
	 */
	private void startScan() {
		isLoctionScan = true;
		getBlue().scan(true);
	}

	/**
	 * 停止扫描蓝牙设备
	 */
	private void scanFinish(BluetoothDevice device) {
		Log.i(TAG, "获取蓝牙设备完成...");
		// Called even when the match came from the bonded list, which clears the scan flag before
		// connecting.
		stopScan();

		if (device == null) {
			showToast("没有找到目标蓝牙设备！");
			return;
		}

		executeConnected(device);
	}

	/**
	 * 执行连接蓝牙设备
	 */
	private void executeConnected(BluetoothDevice device) {
		Log.i(TAG, "执行连接蓝牙设备开始...");
		mBluetoothDevice = device;
		getBlue().connect(mBluetoothDevice, true);
	}

	/**
	 * 停止扫描.
	 */
	private void stopScan() {
		isLoctionScan = false;
		getBlue().scan(false);

	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// After a match, scanFinish has already cleared the flag, so the DISCOVERY_FINISHED
			// broadcast that follows stopping the scan does not show a "device not found" message.
			if (isLoctionScan) {
				// 如果发现设备
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					// 取得已发现的设备
					BluetoothDevice device = intent
							.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

					if (mDeviceName != null && mDeviceName.equals(device.getName())) {
						scanFinish(device);
					}
				}
				// 如果完成扫描
				if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					scanFinish(null);
				}
			}

			// Location packets are stored whether or not a scan is running; getLocation returns
			// null until the first one arrives.
			if (action.equals(ACTION_BTCS_PACK_LOC)) {
				mLocation = (BDLocation) intent
						.getSerializableExtra("extra_data");
			}
			if (action.equals(ACTION_BTCS_PACK_COM)) {
			}
			if (action.equals(ACTION_BTCS_PACK_IC)) {
			}
			if (action.equals(ACTION_BTCS_PACK_SIG)) {
			}
			if (action.equals(ACTION_BTCS_PACK_UNK)) {
			}
			if (action.equals(ACTION_BTCS_PACK_SPEED)) {
			}
		}
	};

	public class LocalBinder extends Binder implements IBeidouService {
		BeidouService getService() {
			return BeidouService.this;
		}

		@Override
		public BluetoothDevice getBluetoothDevice() {
			return getService().mBluetoothDevice;
		}

		@Override
		public boolean isSupportBluetooth() {
			return mBluetoothAdapter != null;
		}

		@Override
		public boolean connected() {
			// Uses the device name saved in preferences; if none is saved the name is null and the
			// search ends without a match.
			return connected(mPreferences.getString(
					PreferenceConstants.KEY_BLUETOOTH_NAME, null));
		}

		@Override
		public boolean connected(String deviceName) {
			// The name is stored on the service before the search so that the receiver's
			// found-device check can compare against it.
			getService().mDeviceName = deviceName;
			return getService().connected();
		}

		@Override
		public boolean isConnected() {
			return getService().isBTConnected();
		}

		@Override
		public BDLocation getLocation() {
			return getService().mLocation;
		}

		@Override
		public boolean sendMessage(String message) {
			// Falls back to a fixed default receiver ID when none is saved in preferences.
			String receiveId = mPreferences.getString(
					PreferenceConstants.KEY_RECEIVER_NUMBER, "306500");
			return sendMessage(receiveId, message);
		}

		@Override
		public boolean sendMessage(String receiveId, String message) {
			return getService().sendMessage(receiveId,
					message);
		}

		@Override
		public void stopSelf() {
			getService().stopSelf();
		}
	}

	@Override
	public boolean sendMessage(String receiveId, String message) {
		// Refuses to send unless an adapter exists and BTGPSService reports a live connection,
		// returning false without calling the parent class.
		if (mBluetoothAdapter == null || !isBTConnected()) {
			Log.i(TAG, "蓝牙设备没有连接，发送失败！");
			return false;
		}
		return super.sendMessage(receiveId, message);
	}
}

/*
 * Runs as a bound Android service that finds a Bluetooth device by the name stored in preferences,
 * bonds and connects to it through Btcs, and turns the received bytes into broadcasts. onCreate
 * calls startBlue, which creates Btcs with mHandler, registers the receiver and starts a scan; the
 * receiver then bonds or connects the matching device. Btcs reports state changes and single bytes
 * to mHandler: on connect it queries card, signal and location, and each byte goes through msgwait
 * into the shared buffer until a frame is complete. packagehandler then parses that frame by its
 * prefix and broadcasts it under one of the ACTION_BTCS_PACK constants, while callers send
 * commands such as sendMessage through the same Btcs instance.
 */
package com.renlanex.btbd;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class BTGPSService extends Service  {

	protected static final String TAG = BTGPSService.class.getName();
	
	
	/**
	 * Broadcast actions, one per kind of parsed sentence; the payload travels under the extra keys
	 * set in the send helpers.
	 */
	public static final String ACTION_BTCS_PACK_IC = "action_btcs_pack_ic";
	public static final String ACTION_BTCS_PACK_SIG = "action_btcs_pack_sig";
	public static final String ACTION_BTCS_PACK_LOC = "action_btcs_pack_loc";
	public static final String ACTION_BTCS_PACK_DY_LOC = "action_btcs_pack_dy_loc";
	public static final String ACTION_BTCS_PACK_SPEED = "action_btcs_pack_speed";
	public static final String ACTION_BTCS_PACK_COM = "action_btcs_pack_com";
	public static final String ACTION_BTCS_PACK_UNK = "action_btcs_pack_unk";
	
	public static final String KEY_BTDEVICEID = "device_id";

	/**
	 * Static, so it is shared by all instances; startBlue reassigns it, and it is null where the
	 * device has no Bluetooth.
	 */
	public static BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
			.getDefaultAdapter();

	// Member object for the RFCOMM services
	protected Btcs mBtService = null;

	/**
	 * Bond state of the last matching device the receiver saw, overwritten on each match.
	 */
	private int connectState;

	// The Handler that gets information back from Btcs
	public Handler mHandler = new Handler() {
		// The no-argument Handler constructor binds to the looper of the creating thread, so this
		// method and all buffer parsing run on that thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Btcs.MESSAGE_STATE_CHANGE: // 连接状态变化
				switch (msg.arg1) {
				// The three queries go out in turn; their replies arrive later as MESSAGE_READ
				// bytes and are handled by packagehandler.
				case Btcs.STATE_CONNECTED:
					Log.d(TAG, "STATE_CONNECTED");
					Toast.makeText(BTGPSService.this.getApplicationContext(),
							"\u84dd\u7259\u8bbe\u5907\u8fde\u63a5\u6210\u529f,\u5f00\u59cb\u83b7\u53d6\u4f4d\u7f6e", Toast.LENGTH_LONG).show();
					// 获取卡号
					sendCardIC();
					// 获取信号
					sendSignal();
					// 获取位置
					sendLocation();
					break;
				case Btcs.STATE_CONNECTING:
					Log.d(TAG, "STATE_CONNECTING");
					break;
				case Btcs.STATE_LISTEN:
					Log.d(TAG, "STATE_LISTEN");
					break;
				case Btcs.STATE_NONE:
					Log.d(TAG, "STATE_NONE");
					break;
				case Btcs.STATE_SCANNING:
					Log.d(TAG, "STATE_SCANNING");
					break;
				}
				break;
			case Btcs.MESSAGE_READ: // 收到一个字节
				// Each read message carries one byte as an Integer; msgwait appends it and reports
				// whether a frame is complete.
				int rmsg = (Integer) msg.obj;
				if (msgwait(rmsg))
					packagehandler();
				break;
			}
		}
	};

	private final IBinder mBinder = new LocalBinder();

	/**
	 * Lets a client bound in the same process reach this service object directly; getService is
	 * package-private.
	 */
	public class LocalBinder extends Binder {
		BTGPSService getService() {
			return BTGPSService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Frame assembly state: buffer holds received bytes as ints and pbuffer counts them; msgwait
	 * fills them and cleanbuffer resets them.
	 */
	public int[] buffer = new int[4096];
	public int pbuffer = 0;
	public String location = "";
	public String UID = "";
	public int[] signal = new int[6];

	/**
	 * Seconds; replaced by field 5 of each $BDICI reply.
	 */
	public int SERVICE_INTERVAL = 60;// 秒

	public int MY_UID = 0;

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d(TAG, "onCreate ");

		startBlue();
	}

	String getDeviceName() {
		// The device name is set in the app's settings, under the key the app's Beidou service reads.
		SharedPreferences preferences = getSharedPreferences(PreferenceConstants.PREFERENCES_NAME, MODE_PRIVATE);
		// Read on every call, so a changed setting applies to the next scan result; BIT08 is used
		// when none is stored.
		return preferences.getString(PreferenceConstants.KEY_BLUETOOTH_NAME, "BIT08");
	}
	
	/**
	 * Appends one byte and returns true when the buffer ends a frame, either a text line ending in
	 * bytes 13 then 10 (CR LF) or a binary frame whose total length is the big-endian value in
	 * bytes 5 and 6. A full buffer is cleared before appending, so an overlong frame is dropped
	 * instead of overflowing.
	 */
	public Boolean msgwait(int rec) {
		if (pbuffer >= buffer.length) {
			this.cleanbuffer();
		}
		buffer[pbuffer] = rec;
		pbuffer++;
		// A frame must start with byte 36, ASCII '$'; any other first byte is discarded at once,
		// which resynchronises after noise.
		if ((pbuffer == 1) && (buffer[0] != 36)) {
			this.cleanbuffer();
			return false;
		} else if ((rec == 10) && (buffer[pbuffer - 2] == 13)) {
			return true;
		} else if ((pbuffer >= (buffer[6] + buffer[5] * 256))
				&& (pbuffer >= 7)) {
			// Reached only once at least 7 bytes are in and the declared length is met; the 7-byte
			// test keeps the still-zero length bytes from ending a frame early. Example: bytes 5
			// and 6 of 0 and 20 end the frame at exactly 20 bytes, and going past that without CR
			// LF drops it.
			if (pbuffer > (buffer[6] + buffer[5] * 256)) {
				this.cleanbuffer();
				return false;
			} else
				return true;

		} else
			return false;
	}

	/**
	 * Zeroes the whole array because msgwait reads buffer[5] and buffer[6] before a new frame has
	 * written them.
	 */
	public void cleanbuffer() {
		Arrays.fill(buffer, 0);
		pbuffer = 0;
	}

	/**
	 * Decodes the completed frame, picks a branch by sentence prefix, splits comma-separated
	 * fields and broadcasts the result. A missing or non-numeric field throws, is logged, and
	 * skips that broadcast; the buffer is cleared afterwards in every case, so the next byte
	 * starts a new frame.
	 */
	public void packagehandler() {

		try {
			// Leaves out the last two received bytes, which end a text line as CR LF.
			int[] imsg = new int[pbuffer];
			for (int i = 0; i < pbuffer - 2; i++) {
				imsg[i] = buffer[i];
			}

			byte[] barr = Utils.iarr2barr(imsg);

			// Uses the platform default charset, which is enough for ASCII prefixes and numeric
			// fields; the text-message branch decodes barr again.
			String msg = new String(barr);

			Log.d(TAG, " message =" + msg + "  hex = "
					+ Utils.bytesToHexString(barr));

			if (msg.startsWith("$DWXX")) {
				// 不处理
			} else if (msg.startsWith("$BDGGA")) {
				// Field 2 is latitude, field 4 longitude, both in degree-minute form, and field 9
				// altitude.
				String[] msgLoc = msg.split(",");
				BDLocation bdl = new BDLocation();
				// 度分格式转换为度
				bdl.setLat(degrees(msgLoc[2]));
				bdl.setLon(degrees(msgLoc[4]));
				bdl.setHeight(Double.valueOf(msgLoc[9]));
				// 发送广播
				sendBDLocationBroadCastMessage(ACTION_BTCS_PACK_LOC,bdl);
			} else if (msg.startsWith("$GPVTG") || msg.startsWith("$GNRMC")) {
				// 速度接口
				double speed = Double.valueOf(msg.split(",")[7]);
				// RMC 的速度单位为节，换算为 VTG 的公里/小时
				if (msg.startsWith("$GNRMC"))
					speed *= 1.852;
				// Sent as a double extra, so receivers must read it with a double getter.
				sendBroadCastMessage(ACTION_BTCS_PACK_SPEED, speed);
			} else if (msg.startsWith("$GNGGA")) {

				// Same fields as the $BDGGA branch plus field 6, the fix quality, stored as the
				// status.
				String[] msgLoc = msg.split(",");
				
				BDLocation bdl = new BDLocation();
				// 纬度 (度分格式转换为度)
				bdl.setLat(degrees(msgLoc[2]));

				// 经度
				bdl.setLon(degrees(msgLoc[4]));

				// 高度
				bdl.setHeight(Double.valueOf(msgLoc[9]));

				// 质量
				bdl.setStatus(Integer.valueOf(msgLoc[6]));
				// 发送消息
				sendBDLocationBroadCastMessage(ACTION_BTCS_PACK_LOC,bdl);
			} else if (msg.startsWith("$CCARM")) {
				// Fields 3 and 4, then 9 and 10, are parsed as plain decimals without degrees(),
				// longitude before latitude in each pair.
				String[] msgLoc = msg.split(",");
				// 运控
				BDLocation yk_bdl = new BDLocation();
				BDLocation dy_bdl = new BDLocation();

				// 经度
				yk_bdl.setLon(Double.valueOf(msgLoc[3]));

				// 纬度
				yk_bdl.setLat(Double.valueOf(msgLoc[4]));

				// 调应
				dy_bdl.setLon(Double.valueOf(msgLoc[9]));
				
				dy_bdl.setLat(Double.valueOf(msgLoc[10]));
				
				// Both positions go in one broadcast under separate extra keys.
				sendBDLocationBroadCastMessage(ACTION_BTCS_PACK_DY_LOC, yk_bdl,dy_bdl);
				
			} else if (msg.startsWith("$BDTXR")) {
				// Decoded again from the raw bytes as GB2312 so Chinese text survives; the whole
				// frame, prefix included, is broadcast.
				String actual_msg = new String(barr, "GB2312");
				sendBroadCastMessage(ACTION_BTCS_PACK_COM, actual_msg);

			} else if (msg.startsWith("$BDICI")) {
				// Field 1 becomes the stored UID and field 5 the service interval; a non-numeric
				// field 5 throws before the broadcast.
				String[] ICAInfo = msg.split(",");
				UID = ICAInfo[1];
				SERVICE_INTERVAL = Integer.valueOf(ICAInfo[5]);
				Log.d(TAG, "msg.startsWith($BDICI): uid = " + UID + "SERVICE_INTERVAL = " + SERVICE_INTERVAL);
				sendBroadCastMessage(ACTION_BTCS_PACK_IC, UID);

			} else if (msg.startsWith("$BDBSI")) {
				// Fields from index 3 on are joined with commas, and the last keeps only its first
				// character. Example: "$BDBSI,01,02,4,3,2*5A" gives "4,3,2".
				String[] signalArray = msg.split(",");
				String signal = "";
				for (int i = 3; i < signalArray.length - 1; i++) {
					signal += signalArray[i] + ",";
				}
				signal += signalArray[signalArray.length - 1].charAt(0);
				Log.d(TAG, "msg.startsWith($BDBSI): signal = " + signal);
				sendBroadCastMessage(ACTION_BTCS_PACK_SIG, signal);

			} else {
				// 其他通知信息
				sendBroadCastMessage(ACTION_BTCS_PACK_UNK);
			}

		} catch (Exception e) {
			Log.w(TAG, "packagehandler: " + e);
		}
		cleanbuffer();
	}

	/** 度分格式 (ddmm.mmmm) 转换为度, e.g. 3030.0000 gives 30.5. */
	private static double degrees(String degreesMinutes) {
		// Example: 11623.4000 becomes 116.234; whole part 116 stays degrees, fraction .234 is 23.4
		// minutes or 0.39 degree, giving 116.39.
		double value = Double.valueOf(degreesMinutes) / 100.0;
		return (int) value + (value - (int) value) * 100.0 / 60.0;
	}

	/**
	 * Single-location broadcast under the extra_data key, used by both GGA branches.
	 */
	private void sendBDLocationBroadCastMessage(String action, BDLocation data){
		// 发送广播位置信息
		Intent intent = new Intent(action);
		intent.putExtra("extra_data", data);
		sendBroadcast(intent);

	}
	
	private void sendBDLocationBroadCastMessage(String action, BDLocation yk_data,BDLocation dy_data){
		// 发送广播位置信息
		Intent intent = new Intent(action);
		intent.putExtra("extra_data_yk", yk_data);
		intent.putExtra("extra_data_dy", dy_data);
		sendBroadcast(intent);

	}
	
	
	/**
	 * These helpers share the extra_data key, so a receiver picks the getter by action: String for
	 * IC, signal and text messages, double for speed; the unknown action carries no extra.
	 */
	private void sendBroadCastMessage(String action,String data){
		Intent intent = new Intent(action);
		intent.putExtra("extra_data", data);
		sendBroadcast(intent);
	}
	
	private void sendBroadCastMessage(String action,double data){
		Intent intent = new Intent(action);
		intent.putExtra("extra_data", data);
		sendBroadcast(intent);
	}
	
	private void sendBroadCastMessage(String action){
		Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	// 设置发射频点
	public void sendIDChannelSetting(String cmd) {
		// Thin forwards to the Btcs instance created in startBlue.
		mBtService.sendIDChannelSetting(cmd);
	}

	public void sendSignal() {
		mBtService.sendSignal();
	}

	public void sendLocation() {
		mBtService.sendLocation();
	}

	public void sendCardIC() {
		mBtService.sendCardIC();
	}

	public boolean isBTConnected() {
		return mBtService.isConnected();
	}

	public void sendData(byte[] data) {
		mBtService.write(data);
	}

	/**
	 * 发送短电文，通信指令。
	 * @param receiveId 对方用户 eg: 2908  
	 * @param pendingMsg 发送内容： eg: "测试"
	 * */
	public boolean sendMessage(String receiveId, String pendingMsg) {

		
		// Returns true only if encoding succeeded and the link was connected at send time; true
		// means the bytes were handed to Btcs.
		boolean flag = false;

		// With receiveId 2908 the header is CCTXA,2908,1,2,A4, and the content follows directly
		// with no comma between.
		String preMsgContent = "CCTXA," + receiveId + ",1,2,A4";
		byte[] preMsg = preMsgContent.getBytes(); 
		byte[] postMsg2;
		
		String pendingMsg2;
		try {
			// The GB2312 bytes go through Utils.bytesToHexString2 and are trimmed; postMsg2 keeps
			// that text as bytes and pendingMsg2 as a string, so both carry the same content.
			byte[] postMsg = pendingMsg.getBytes("GB2312");
			Log.d(TAG, " post MSG = " + Utils.bytesToHexString(postMsg));
			postMsg2 = Utils.bytesToHexString2(postMsg).trim()
					.getBytes("GB2312");
			 pendingMsg2 = Utils.bytesToHexString2(postMsg).trim();
			Log.d(TAG, " post MSG2 = " + postMsg2);

		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
			return flag;
		}

		int len1 = preMsg.length;
		int len2 = postMsg2.length;

		// Header and content bytes are concatenated by hand, in the same order as the string
		// passed alongside them.
		byte[] combined = new byte[len1 + len2];
		for (int i = 0; i < len1 + len2; i++) {
			if (i < len1)
				combined[i] = preMsg[i];
			else
				combined[i] = postMsg2[i - len1];
		}

		
		// The string returned here is what gets written to the device.
		String msgCmd  = Utils.calCheckedNMEAData(Utils.barr2iarr(combined), preMsgContent + pendingMsg2);
		Log.d(TAG, " send MSG = " + Utils.bytesToHexString(msgCmd.getBytes()));
		
		try {
			Log.d(TAG, " send MSG2 = " + Utils.bytesToHexString(msgCmd.getBytes("GB2312")));
			
			// When not connected, nothing is queued and false is returned.
			if (isBTConnected()) {
				sendData(msgCmd.getBytes("GB2312"));
				flag = true;
			}	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		


		return flag;
	}

	public int getBTState() {
		return mBtService.getState();
	}

	public int getBTOldState() {
		return mBtService.getOldState();
	}

	/**
	 * Without an adapter it shows a toast and returns early, leaving mBtService null and no
	 * receiver registered.
	 */
	private void startBlue() {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 如果没有蓝牙设备则退出
		if (mBluetoothAdapter == null) {
			Toast.makeText(getApplicationContext(), "\u7cfb\u7edf\u4e0d\u652f\u6301\u84dd\u7259\u8bbe\u5907",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 如果没开启蓝牙则开启
		if (!mBluetoothAdapter.isEnabled()) {
			// enable() only requests switching Bluetooth on and returns before the adapter is on.
			mBluetoothAdapter.enable();
		}
		// Initialize Btcs to perform bluetooth connections
		if (mBtService == null)
			mBtService = new Btcs(mHandler);
		// 注册蓝牙设备事件
		registerBlue();
	}

	// 注册事件
	void registerBlue() {
		// The receiver is registered before the scan starts so early ACTION_FOUND broadcasts are
		// not missed.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(receiver, intentFilter);
		// 扫描设备
		mBtService.scan(true);
	}

	public Btcs getBlue() {
		return mBtService;
	}

	/**
	 * Connects in up to two steps: a found device whose name matches stops discovery, then is
	 * connected if already bonded or starts bonding if not; when its bond state later turns
	 * bonded, the second branch connects it. The adapter-state and scan-mode actions only reach
	 * the log line.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d(TAG, "onReceive: action = " + action);

			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				Log.d(TAG, "onReceive:BluetoothDevice.ACTION_FOUND:" + "foud BT device ="
						+ device.getName()  + " BT_DEVICE_NAME = " + getDeviceName());

				// equalsIgnoreCase returns false for a null name, so devices reporting no name are
				// skipped.
				if (getDeviceName().equalsIgnoreCase(device.getName())) {
					// 停止扫描
					mBluetoothAdapter.cancelDiscovery();
					// 获取设备状态
					connectState = device.getBondState();
					switch (connectState) {
					case BluetoothDevice.BOND_NONE:

						try {
							// createBond is looked up and called by reflection; a failure is only
							// printed, leaving the device unbonded.
							Method creMethod = BluetoothDevice.class
									.getMethod("createBond");
							creMethod.invoke(device);

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case BluetoothDevice.BOND_BONDED:
						// 连接设备
						try {
							mBtService.connect(device, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
					}

				}

			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.d(TAG, "onReceive:ACTION_BOND_STATE_CHANGED device ="
						+ device.getName());

				if (getDeviceName().equalsIgnoreCase(device.getName())) {

					connectState = device.getBondState();
					switch (connectState) {
					case BluetoothDevice.BOND_BONDED:
						try {
							mBtService.connect(device, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
					}

				}
			}
		}// on recive
	};

	@Override
	public void onDestroy() {

		Log.d(TAG, "onDestroy ");
		// 没有蓝牙设备时未注册事件，也没有连接
		if (mBtService != null) {
			unregisterReceiver(receiver);
			mBtService.stop(true);
		}
		super.onDestroy();

	}

	// 测试用
	Runnable locationRunnable = new Runnable() {
		@Override
		public void run() {
			sendLocation();
		}
	};

	/**
	 * Starting points for testlocationRunnable, each moved by 0.001 per run.
	 */
	double defaultlat1 = 39.815;
	double defaultlon1 = 116.304;
	double defaultlat = 39.915;
	double defaultlon = 116.404;
	
	/**
	 * Each run advances both fake positions and broadcasts them as a pair. Example: the first run
	 * sends 39.916, 116.405 and 39.816, 116.305.
	 */
	Runnable testlocationRunnable = new Runnable() {
		@Override
		public void run() {

			BDLocation bdl1 = new BDLocation();
			defaultlat += 0.001;
			bdl1.setLat(defaultlat);
			defaultlon += 0.001;
			bdl1.setLon(defaultlon);

			BDLocation bdl2 = new BDLocation();
			defaultlat1 += 0.001;
			bdl2.setLat(defaultlat1);
			defaultlon1 += 0.001;
			bdl2.setLon(defaultlon1);
			
			//发送广播位置信息
			sendBDLocationBroadCastMessage(ACTION_BTCS_PACK_DY_LOC, bdl1, bdl2);
			
			// Reposting itself repeats every 6000 ms until the runnable is removed from mHandler.
			mHandler.postDelayed(testlocationRunnable, 6000);
		}
	};
}

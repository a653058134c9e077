/*
 * Defines what a bound Beidou service offers its callers: connecting to a Bluetooth device by a
 * saved or given name, checking support and connection state, reading the last location, sending
 * short messages to a saved or explicit receiver ID, and stopping the service.
 */
package com.talbelix.disaster.mobile.village.service.beidou;

import android.bluetooth.BluetoothDevice;

import com.renlanex.btbd.BDLocation;

public interface IBeidouService {

	/**
	 * 获取蓝牙设备
	 */
	public BluetoothDevice getBluetoothDevice();

	/**
	 * 是否支持蓝牙设备
	 */
	public boolean isSupportBluetooth();

	/**
	 * 根据保存数据的蓝牙名称连接北斗。
	 * 
	 * 如果支持蓝牙，返回true，否则返回false。
	 */
	public boolean connected();

	/**
	 * 根据指定的蓝牙名称连接北斗。
	 * 
	 * 如果支持蓝牙，返回true，否则返回false。
	 */
	public boolean connected(String deviceName);

	/**
	 * 是否已经连接
	 */
	public boolean isConnected();

	/**
	 * 获取位置信息
	 */
	public BDLocation getLocation();

	/**
	 * 通过北斗发送消息
	 */
	public boolean sendMessage(String messaage);

	/**
	 * 通过北斗发送消息
	 */
	public boolean sendMessage(String receiveId, String messaage);

	/**
	 * 停止服务
	 */
	public void stopSelf();
}

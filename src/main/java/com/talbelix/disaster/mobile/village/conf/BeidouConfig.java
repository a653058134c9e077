/*
 * Holds the Beidou settings, a device name and a receiver id, as a Serializable bean that Jackson
 * and XStream can write under the element name "config". It can be loaded from and written back to
 * the app's private preferences file. Both fields default to "", and the NON_EMPTY rule leaves
 * empty strings out of JSON.
 */
package com.talbelix.disaster.mobile.village.conf;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
@XStreamAlias("config")
public class BeidouConfig implements Serializable {
	private static final long serialVersionUID = 5698224925166219358L;

	@XStreamAlias("deviceName")
	private String deviceName = "";

	@XStreamAlias("receiveId")
	private String receiveId = "";

	public BeidouConfig() {
	}

	public BeidouConfig(String deviceName, String receiveId) {
		this.deviceName = deviceName;
		this.receiveId = receiveId;
	}

	/**
	 * The stored configuration: the settings keys that the Beidou service reads ("" when unset).
	 */
	public BeidouConfig(Context context) {
		this(preferences(context).getString(PreferenceConstants.KEY_BLUETOOTH_NAME, ""),
				preferences(context).getString(PreferenceConstants.KEY_RECEIVER_NUMBER, ""));
	}

	/** Stores both values under those keys. */
	public void save(Context context) {
		// commit writes to disk synchronously on the calling thread, and its boolean result is
		// ignored here.
		preferences(context).edit().putString(PreferenceConstants.KEY_BLUETOOTH_NAME, deviceName)
				.putString(PreferenceConstants.KEY_RECEIVER_NUMBER, receiveId).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PreferenceConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(String receiveId) {
		this.receiveId = receiveId;
	}
}

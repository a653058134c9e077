package com.talbelix.disaster.mobile.village.conf;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Both fields start as "", which NON_EMPTY leaves out of JSON. The two-argument constructor stores
 * whatever it is given, including null.
 */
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

/*
 * Holds three integer settings, gpsTime, networkTime and beidouTime, as a Serializable bean
 * written by XStream under "config" and by Jackson. Each value is 0 unless it is set through the
 * constructor or a setter.
 */
package com.talbelix.disaster.mobile.village.conf;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
@XStreamAlias("config")
public class PositionConfig implements Serializable {
	private static final long serialVersionUID = 5698224925166219358L;

	@XStreamAlias("gpsTime")
	private int gpsTime;

	@XStreamAlias("networkTime")
	private int networkTime;

	@XStreamAlias("beidouTime")
	private int beidouTime;

	public PositionConfig() {
	}

	/**
	 * Arguments are positional ints in the order gps, network, beidou, so swapping two compiles
	 * without error.
	 */
	public PositionConfig(int gpsTime, int networkTime, int beidouTime) {
		this.gpsTime = gpsTime;
		this.networkTime = networkTime;
		this.beidouTime = beidouTime;
	}

	public int getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(int gpsTime) {
		this.gpsTime = gpsTime;
	}

	public int getNetworkTime() {
		return networkTime;
	}

	public void setNetworkTime(int networkTime) {
		this.networkTime = networkTime;
	}

	public int getBeidouTime() {
		return beidouTime;
	}

	public void setBeidouTime(int beidouTime) {
		this.beidouTime = beidouTime;
	}
}

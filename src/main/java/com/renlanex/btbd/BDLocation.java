/*
 * Serializable value object for one reported position: latitude, longitude, height and an integer
 * status, each set through its own setter.
 */
package com.renlanex.btbd;

import java.io.Serializable;

/**
 * 北斗终端报告的位置（纬度、经度、高程、定位状态）
 */
public class BDLocation implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -4411393106021865027L;
	private double lat;
	private double lon;
	private double height;
	private int status;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}

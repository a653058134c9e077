/*
 * Immutable record of a longitude, a latitude and a time, kept serializable so it can be stored in
 * a file and read back.
 */
package com.talbelix.disaster.mobile.village.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 最近一次定位（经度、纬度、时间），序列化到文件保存
 * @ClassName: Locations
 */
public class Locations implements Serializable {

	/**
	 * A fixed id keeps files saved earlier readable, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 7728405128693340127L;
	private double lon;
	private double lat;
	/**
	 * No getter reads this field, so the time is kept only in the stored form.
	 */
	private Date time;

	public Locations(double lon, double lat, Date time) {
		this.lon = lon;
		this.lat = lat;
		this.time = time;
	}

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}
}

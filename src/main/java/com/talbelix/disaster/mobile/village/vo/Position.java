/*
 * Geographic point with an id, using BigDecimal for longitude, latitude and altitude so decimal
 * digits survive JSON and serialization without binary rounding. It is a plain mutable bean with
 * no checks on ranges or nulls.
 */
package com.talbelix.disaster.mobile.village.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 位置（经度、纬度、高程）
 * @ClassName: Position
 */
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class Position implements Serializable {

	private static final long serialVersionUID = 4526318203870419857L;
	private String positionId;
	private BigDecimal longitude;
	private BigDecimal latitude;
	private BigDecimal altitude;

	/**
	 * The no-argument constructor is needed by bean-style mappers such as Jackson to create the
	 * object before calling the setters.
	 */
	public Position() {
	}

	/**
	 * Stores the values as given, with no range checks and no null checks.
	 */
	public Position(String positionId, BigDecimal longitude, BigDecimal latitude, BigDecimal altitude) {
		this.positionId = positionId;
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = altitude;
	}

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public BigDecimal getAltitude() {
		return altitude;
	}

	public void setAltitude(BigDecimal altitude) {
		this.altitude = altitude;
	}
}

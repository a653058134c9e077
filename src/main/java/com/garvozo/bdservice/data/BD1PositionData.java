/*
 * Holds a latitude and longitude pair and carries it between Android processes through a Parcel,
 * with the two doubles written and read back in the same fixed order.
 */
package com.garvozo.bdservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 北斗一代定位数据（外部北斗服务返回）
 */
public class BD1PositionData implements Parcelable {

	/**
	 * These public fields default to zero and are replaced by the constructor. The getters render
	 * them with String.valueOf, so 30.5 becomes "30.5".
	 */
	public double m_dLatitude = 0.;
	public double m_dLongitude = 0.;

	public BD1PositionData(double latitude, double longitude) {
		this.m_dLatitude = latitude;
		this.m_dLongitude = longitude;
	}

	public String getLatStr() {
		return String.valueOf(m_dLatitude);
	}

	public String getLonStr() {
		return String.valueOf(m_dLongitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(m_dLatitude);
		dest.writeDouble(m_dLongitude);
	}

	public static final Parcelable.Creator<BD1PositionData> CREATOR = new Creator<BD1PositionData>() {

		@Override
		public BD1PositionData[] newArray(int size) {
			return new BD1PositionData[size];
		}

		@Override
		public BD1PositionData createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the first readDouble fills latitude and
			// the second fills longitude. This matches the write order in writeToParcel, and
			// swapping either side would silently exchange the coordinates.
			return new BD1PositionData(source.readDouble(), source.readDouble());
		}
	};
}

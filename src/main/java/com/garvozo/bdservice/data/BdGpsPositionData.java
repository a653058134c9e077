/*
 * Carries one position fix in public fields (latitude, longitude, altitude, speed, heading,
 * satellite count and a fix-valid flag) and lets Android pass it between components as a
 * Parcelable. writeToParcel and CREATOR must agree on order: five doubles, then the satellite int,
 * then the flag as an int.
 */
package com.garvozo.bdservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BdGpsPositionData implements Parcelable{

	public double latitude = 0.;
	public double longitude = 0.;
	public double altitude = 0.;
	public double speed = 0.0;
	public double heading;
	public int  satelliteNum;//卫星数
	public boolean posStatus = false;

	public BdGpsPositionData(double _latitude, double _longitude,
			double _altitude, double _speed,double _heading,int _satelliteNum,boolean _posStatus) {

		this.latitude = _latitude;
		this.longitude = _longitude;
		this.altitude = _altitude;
		this.speed = _speed;
		this.heading = _heading;
		this.satelliteNum = _satelliteNum;
		this.posStatus = _posStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(altitude);
		dest.writeDouble(speed);
		dest.writeDouble(heading);
		dest.writeInt(satelliteNum);
		// The flag is stored as 1 or 0, and createFromParcel maps only 1 back to true.
		dest.writeInt(posStatus ? 1:0);
	}
	
	public static Parcelable.Creator<BdGpsPositionData> getCreator(){
		return CREATOR;
	}
	
	public static final Parcelable.Creator<BdGpsPositionData> CREATOR = new Creator<BdGpsPositionData>() {
		
		@Override
		public BdGpsPositionData[] newArray(int size) {
			return new BdGpsPositionData[size];
		}
		
		@Override
		public BdGpsPositionData createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so these reads fill the constructor
			// parameters in write order; reordering either side would swap fields silently.
			return new BdGpsPositionData(source.readDouble(), source.readDouble(),
					source.readDouble(), source.readDouble(),source.readDouble(),
					source.readInt(),source.readInt() == 1);
		}
	};
	
}

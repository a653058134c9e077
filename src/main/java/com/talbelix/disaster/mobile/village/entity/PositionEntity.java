/*
 * Holds one row of the Position table: a Long key and three coordinates kept as strings. Nothing
 * here parses or range-checks the coordinates, so their number format is up to whoever sets them.
 * ReportEntityDao's deep query joins this row to a report through POSITION_ID.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

/**
 * Entity mapped to table Position.
 */
public class PositionEntity {

    /**
     * Only the key carries BeanUtil's exclude marker; the coordinate fields do not.
     */
    @BeanUtil.Attribute(exclude=true)
    private Long positionId;
    private String longitude;
    private String latitude;
    private String altitude;

    public PositionEntity() {
    }

    public PositionEntity(Long positionId) {
        this.positionId = positionId;
    }

    public PositionEntity(Long positionId, String longitude, String latitude, String altitude) {
        this.positionId = positionId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

}

/*
 * Holds one row of the Regionalism table as twelve independent strings: an id, the region's own
 * code, name and parent code, and a name and code for each of province, city, county and town.
 * Nothing here links or checks them, so a regionalismCode that disagrees with the provinceCode or
 * townCode is stored as given.
 */
package com.talbelix.disaster.mobile.village.entity;

/**
 * Entity mapped to table Regionalism.
 */
public class RegionalismEntity {

    /**
     * The key is a String, unlike the Long ids of the report entities. It is the only field the
     * one-argument constructor sets; the rest stay null.
     */
    private String regionalismId;
    private String regionalismCode;
    private String regionalismName;
    /**
     * Stored as a plain code string; no lookup or check against another RegionalismEntity happens
     * here.
     */
    private String parentRegionalismCode;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String countyName;
    private String countyCode;
    private String townName;
    private String townCode;

    public RegionalismEntity() {
    }

    public RegionalismEntity(String regionalismId) {
        this.regionalismId = regionalismId;
    }

    /**
     * Every parameter is a String, so a swapped pair still compiles: passing cityCode before
     * cityName stores the code in cityName. Keep the argument order exactly as declared, which is
     * also the field order above.
     */
    public RegionalismEntity(String regionalismId, String regionalismCode, String regionalismName, String parentRegionalismCode, String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode, String townName, String townCode) {
        this.regionalismId = regionalismId;
        this.regionalismCode = regionalismCode;
        this.regionalismName = regionalismName;
        this.parentRegionalismCode = parentRegionalismCode;
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.countyName = countyName;
        this.countyCode = countyCode;
        this.townName = townName;
        this.townCode = townCode;
    }

    public String getRegionalismId() {
        return regionalismId;
    }

    public void setRegionalismId(String regionalismId) {
        this.regionalismId = regionalismId;
    }

    public String getRegionalismCode() {
        return regionalismCode;
    }

    public void setRegionalismCode(String regionalismCode) {
        this.regionalismCode = regionalismCode;
    }

    public String getRegionalismName() {
        return regionalismName;
    }

    public void setRegionalismName(String regionalismName) {
        this.regionalismName = regionalismName;
    }

    public String getParentRegionalismCode() {
        return parentRegionalismCode;
    }

    public void setParentRegionalismCode(String parentRegionalismCode) {
        this.parentRegionalismCode = parentRegionalismCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

}

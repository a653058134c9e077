/*
 * Plain value holder for one Disaster row, with fields that mirror the columns the generator
 * declares for the Disaster table: a Long key, three time values kept as strings, and string ids
 * for the personnel and the disaster kind. Unlike the photo and personnel entities, it has no DAO
 * session, DAO or relation fields, so it cannot load linked rows or persist itself; it only
 * carries values.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

public class DisasterEntity {

    /**
     * The key, personnel id and kind id carry the BeanUtil exclude marker, while the three time
     * strings do not.
     */
    @BeanUtil.Attribute(exclude = true)
    private Long disasterId;

    /**
     * Times are kept as text, so any ordering or comparison depends on the string format that
     * callers store.
     */
    private String disasterOccurTime;

    private String disasterEndTime;

    private String disasterCreateTime;

    @BeanUtil.Attribute(exclude = true)
    private String personnelId;

    @BeanUtil.Attribute(exclude = true)
    private String disasterKindId;

    public DisasterEntity(){

    }

    /**
     * Key-only constructor; every other field stays null until set.
     */
    public DisasterEntity(Long disasterId){
        this.disasterId = disasterId;
    }
    /**
     * Argument order follows the column order the generator declares for the Disaster table, with
     * disasterKindId last.
     */
    public DisasterEntity(Long disasterId, String disasterOccurTime, String disasterEndTime, String disasterCreateTime, String personnelId,String disasterKindId) {
        this.disasterId = disasterId;
        this.disasterOccurTime = disasterOccurTime;
        this.disasterEndTime = disasterEndTime;
        this.disasterCreateTime = disasterCreateTime;
        this.personnelId = personnelId;
        this.disasterKindId=disasterKindId;
    }
    
    public Long getDisasterId() {
        return this.disasterId;
    }
    public void setDisasterId(Long disasterId) {
        this.disasterId = disasterId;
    }
    public String getDisasterOccurTime() {
        return this.disasterOccurTime;
    }
    public void setDisasterOccurTime(String disasterOccurTime) {
        this.disasterOccurTime = disasterOccurTime;
    }
    public String getDisasterEndTime() {
        return this.disasterEndTime;
    }
    public void setDisasterEndTime(String disasterEndTime) {
        this.disasterEndTime = disasterEndTime;
    }
    public String getDisasterCreateTime() {
        return this.disasterCreateTime;
    }
    public void setDisasterCreateTime(String disasterCreateTime) {
        this.disasterCreateTime = disasterCreateTime;
    }
    public String getPersonnelId() {
        return this.personnelId;
    }
    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

	public String getDisasterKindId() {
		return disasterKindId;
	}

	public void setDisasterKindId(String disasterKindId) {
		this.disasterKindId = disasterKindId;
	}
    
    
}

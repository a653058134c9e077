/*
 * Describes one disaster state by id, name and description, all plain strings with no checks.
 * Three constructors set none, only the id, or all three fields, and NON_EMPTY inclusion leaves
 * any null field out of the JSON.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 灾情状态
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterState implements Serializable {


    private static final long serialVersionUID = 6846591452116585533L;
    private String disasterStateId;
    private String disasterStateName;
    private String disasterStateDescription;

    /**
     * Keep this no-argument constructor: Jackson's default deserialization creates the object
     * through it and then calls the setters.
     */
    public DisasterState() {
    }

    /**
     * Fills only the id, so name and description stay null and are not written to the JSON.
     */
    public DisasterState(String disasterStateId) {
        this.disasterStateId = disasterStateId;
    }

    public DisasterState(String disasterStateId, String disasterStateName,
            String disasterStateDescription) {
        this.disasterStateId = disasterStateId;
        this.disasterStateName = disasterStateName;
        this.disasterStateDescription = disasterStateDescription;
    }

    public String getDisasterStateId() {
        return this.disasterStateId;
    }

    public void setDisasterStateId(String disasterStateId) {
        this.disasterStateId = disasterStateId;
    }

    public String getDisasterStateName() {
        return this.disasterStateName;
    }

    public void setDisasterStateName(String disasterStateName) {
        this.disasterStateName = disasterStateName;
    }

    public String getDisasterStateDescription() {
        return this.disasterStateDescription;
    }

    public void setDisasterStateDescription(String disasterStateDescription) {
        this.disasterStateDescription = disasterStateDescription;
    }

}

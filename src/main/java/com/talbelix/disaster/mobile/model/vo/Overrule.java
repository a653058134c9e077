/*
 * Records one overrule event: the FlowAction it applies to, its OverruleState, when it happened, a
 * description, and the user as a plain string. There is no explicit constructor, so instances
 * start empty and the setters fill them.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class Overrule implements Serializable {

	private static final long serialVersionUID = -7781917237619989859L;

	private String overruleId;
	private FlowAction flowAction;
	private OverruleState overruleState;
	/**
	 * The setter stores the caller's Date itself, so changing that Date later also changes this
	 * record's time.
	 */
	private Date overruleTime;
	private String overruleDescription;
	/**
	 * Held as a string rather than a reference to a user object, so nothing here checks its value.
	 */
	private String overruleUser;
	public String getOverruleId() {
		return overruleId;
	}
	public void setOverruleId(String overruleId) {
		this.overruleId = overruleId;
	}
	public FlowAction getFlowAction() {
		return flowAction;
	}
	public void setFlowAction(FlowAction flowAction) {
		this.flowAction = flowAction;
	}
	public OverruleState getOverruleState() {
		return overruleState;
	}
	public void setOverruleState(OverruleState overruleState) {
		this.overruleState = overruleState;
	}
	public String getOverruleDescription() {
		return overruleDescription;
	}
	public void setOverruleDescription(String overruleDescription) {
		this.overruleDescription = overruleDescription;
	}
	public String getOverruleUser() {
		return overruleUser;
	}
	public void setOverruleUser(String overruleUser) {
		this.overruleUser = overruleUser;
	}
	public Date getOverruleTime() {
		return overruleTime;
	}
	public void setOverruleTime(Date overruleTime) {
		this.overruleTime = overruleTime;
	}

	
	

}

/*
 * Holds one overrule state, an id with a name and a description, together with the Overrule
 * objects linked to it, as a serializable bean that Jackson writes to JSON. The three constructors
 * and the setters only store what they are given, so the object is filled either all at once or
 * field by field. With NON_EMPTY inclusion, null fields, empty strings and the empty overrule list
 * are left out of the JSON output.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 状态
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class OverruleState implements Serializable {

	// Fields

    private static final long serialVersionUID = 2176258785666252378L;
	private String overruleStateId;
	private String overruleStateName;
	private String overruleStateDescription;
	/**
	 * Starts as an empty list, so getOverrules returns a list and not null until a constructor or
	 * setter stores null; the annotation names the element class for BeanUtil.
	 */
	@BeanUtil.ClassType(clazz = Overrule.class)
	private List<Overrule> overrules = new ArrayList<Overrule>(0);

	// Constructors

	/** default constructor */
	public OverruleState() {
	}

	/** minimal constructor */
	public OverruleState(String overruleStateId) {
		this.overruleStateId = overruleStateId;
	}

	/** full constructor */
	public OverruleState(String overruleStateId, String overruleStateName,
			String overruleStateDescription, List<Overrule> overrules) {
		this.overruleStateId = overruleStateId;
		this.overruleStateName = overruleStateName;
		this.overruleStateDescription = overruleStateDescription;
		// Stores the caller's list itself, not a copy, so later changes to that list show up here;
		// passing null replaces the default empty list with null.
		this.overrules = overrules;
	}

	// Property accessors

	public String getOverruleStateId() {
		return this.overruleStateId;
	}

	public void setOverruleStateId(String overruleStateId) {
		this.overruleStateId = overruleStateId;
	}

	public String getOverruleStateName() {
		return this.overruleStateName;
	}

	public void setOverruleStateName(String overruleStateName) {
		this.overruleStateName = overruleStateName;
	}

	public String getOverruleStateDescription() {
		return this.overruleStateDescription;
	}

	public void setOverruleStateDescription(String overruleStateDescription) {
		this.overruleStateDescription = overruleStateDescription;
	}

	/**
	 * Returns the live list, so adding or removing through it changes this state directly.
	 */
	public List<Overrule> getOverrules() {
		return this.overrules;
	}

	public void setOverrules(List<Overrule> overrules) {
		this.overrules = overrules;
	}

}

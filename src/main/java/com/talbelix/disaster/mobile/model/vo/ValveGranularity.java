/*
 * Entity for a granularity level identified by an id, with a name, a description and the
 * ItemValveValueSet records linked to it, the same record type that SystemSetting lists. Fields
 * are stored as given with no checks, and serialization omits null and empty members.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * ValveGranularity entity.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class ValveGranularity implements Serializable {

	// Fields

	private static final long serialVersionUID = 7153291961165694746L;
	private String valveGranularityId;
	private String valveGranularityName;
	private String valveGranularityDescription;
	/**
	 * Begins as an empty zero-capacity list, so objects made by the default or minimal constructor
	 * serialize without this member; the annotation must keep naming the same class as the generic
	 * type.
	 */
	@BeanUtil.ClassType(clazz=ItemValveValueSet.class)
	private List<ItemValveValueSet> itemValveValueSets = new ArrayList<ItemValveValueSet>(0);

	// Constructors
	public ValveGranularity() {
	}

	/** minimal constructor */
	public ValveGranularity(String valveGranularityId) {
		this.valveGranularityId = valveGranularityId;
	}

	/** full constructor */
	public ValveGranularity(String valveGranularityId,
			String valveGranularityName, String valveGranularityDescription,
			List<ItemValveValueSet> itemValveValueSets) {
		// Takes the caller's list directly, so a null argument replaces the empty default with
		// null.
		this.valveGranularityId = valveGranularityId;
		this.valveGranularityName = valveGranularityName;
		this.valveGranularityDescription = valveGranularityDescription;
		this.itemValveValueSets = itemValveValueSets;
	}

	public String getValveGranularityId() {
		return this.valveGranularityId;
	}

	public void setValveGranularityId(String valveGranularityId) {
		this.valveGranularityId = valveGranularityId;
	}

	public String getValveGranularityName() {
		return this.valveGranularityName;
	}

	public void setValveGranularityName(String valveGranularityName) {
		this.valveGranularityName = valveGranularityName;
	}

	public String getValveGranularityDescription() {
		return this.valveGranularityDescription;
	}

	public void setValveGranularityDescription(
			String valveGranularityDescription) {
		this.valveGranularityDescription = valveGranularityDescription;
	}

	/**
	 * Hands out the stored list itself, not a copy, so changes made through it affect this entity.
	 */
	public List<ItemValveValueSet> getItemValveValueSets() {
		return this.itemValveValueSets;
	}

	public void setItemValveValueSets(List<ItemValveValueSet> itemValveValueSets) {
		this.itemValveValueSets = itemValveValueSets;
	}

}

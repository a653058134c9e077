/*
 * Names a group of disaster kinds as a serializable JavaBean holding an id, a name and a
 * description, all strings. DisasterKind refers to it and nothing here refers back, so the link
 * runs one way only.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * DisasterKindType entity.
 */
@JsonSerialize(include =  JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterKindType implements Serializable {
	
	private static final long serialVersionUID = 1226390687899047476L;

	// Fields

	private String disasterKindTypeId;
	private String disasterKindTypeName;
	private String disasterKindTypeDescription;

	// Constructors

	/** default constructor */
	public DisasterKindType() {
	}

	/** full constructor */
	public DisasterKindType(String disasterKindTypeId,
			String disasterKindTypeName, String disasterKindTypeDescription) {
		this.disasterKindTypeId = disasterKindTypeId;
		this.disasterKindTypeName = disasterKindTypeName;
		// Arguments are stored unchecked; null ones stay null and are then left out of JSON by
		// NON_EMPTY inclusion, as are empty strings.
		this.disasterKindTypeDescription = disasterKindTypeDescription;
	}

	// Property accessors

	public String getDisasterKindTypeId() {
		return this.disasterKindTypeId;
	}

	public void setDisasterKindTypeId(String disasterKindTypeId) {
		this.disasterKindTypeId = disasterKindTypeId;
	}

	public String getDisasterKindTypeName() {
		return this.disasterKindTypeName;
	}

	public void setDisasterKindTypeName(String disasterKindTypeName) {
		this.disasterKindTypeName = disasterKindTypeName;
	}

	public String getDisasterKindTypeDescription() {
		return this.disasterKindTypeDescription;
	}

	public void setDisasterKindTypeDescription(
			String disasterKindTypeDescription) {
		this.disasterKindTypeDescription = disasterKindTypeDescription;
	}

}

/*
 * Describes a kind of disaster as a serializable JavaBean: id, name, description, an order number,
 * an end key, a state value and the DisasterKindType it belongs to. Disaster points to one
 * DisasterKind and this class points on to its type, so serializing a Disaster carries both levels
 * with it.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * DisasterKind entity.
 */
@JsonSerialize(include =  JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterKind implements Serializable {
	
	private static final long serialVersionUID = -1702786759121012955L;

	// Fields
	private String disasterKindDescription;
	private BigDecimal disasterKindEndKey;
	private String disasterKindName;
	/**
	 * Order, end key and state are BigDecimals; sort or match them with compareTo, since equals
	 * also compares scale, so 3 and 3.0 would not match.
	 */
	private BigDecimal disasterKindOrderNumber;
	private BigDecimal disasterKindState;
	private DisasterKindType disasterKindType;
	private String disasterKindId;

	// Constructors

	/** default constructor */
	public DisasterKind() {
	}

	/** minimal constructor */
	public DisasterKind(String disasterKindId) {
		// Only the id is set; the name, type and numeric fields stay null, and NON_EMPTY inclusion
		// leaves them out of JSON.
		this.disasterKindId = disasterKindId;
	}

	// Property accessors

	public String getDisasterKindId() {
		return this.disasterKindId;
	}

	public void setDisasterKindId(String disasterKindId) {
		this.disasterKindId = disasterKindId;
	}

	public DisasterKindType getDisasterKindType() {
		return this.disasterKindType;
	}

	public void setDisasterKindType(DisasterKindType disasterKindType) {
		this.disasterKindType = disasterKindType;
	}

	public String getDisasterKindName() {
		return this.disasterKindName;
	}

	public void setDisasterKindName(String disasterKindName) {
		this.disasterKindName = disasterKindName;
	}

	public String getDisasterKindDescription() {
		return this.disasterKindDescription;
	}

	public void setDisasterKindDescription(String disasterKindDescription) {
		this.disasterKindDescription = disasterKindDescription;
	}

	public BigDecimal getDisasterKindOrderNumber() {
		return this.disasterKindOrderNumber;
	}

	public void setDisasterKindOrderNumber(BigDecimal disasterKindOrderNumber) {
		this.disasterKindOrderNumber = disasterKindOrderNumber;
	}

	public BigDecimal getDisasterKindEndKey() {
		return this.disasterKindEndKey;
	}

	public void setDisasterKindEndKey(BigDecimal disasterKindEndKey) {
		this.disasterKindEndKey = disasterKindEndKey;
	}

	public BigDecimal getDisasterKindState() {
		return this.disasterKindState;
	}

	public void setDisasterKindState(BigDecimal disasterKindState) {
		this.disasterKindState = disasterKindState;
	}

}

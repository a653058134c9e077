/*
 * Describes a kind of index item with an id, a number, a name and a description; IndexItem refers
 * to one through its indexType field.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_EMPTY)
public class IndexType implements Serializable {

	// Fields
	private static final long serialVersionUID = 2343570595084425655L;

	private String indexTypeDescription;

	private String indexTypeId;

	private String indexTypeName;

	/**
	 * Held as BigDecimal, so equals on two numbers also compares scale, which makes 1 and 1.0
	 * unequal; use compareTo when comparing values.
	 */
	private BigDecimal indexTypeNumber;

	public String getIndexTypeId() {
		return this.indexTypeId;
	}

	public void setIndexTypeId( String indexTypeId) {
		this.indexTypeId = indexTypeId;
	}

	public BigDecimal getIndexTypeNumber() {
		return this.indexTypeNumber;
	}

	public void setIndexTypeNumber( BigDecimal indexTypeNumber) {
		this.indexTypeNumber = indexTypeNumber;
	}

	public String getIndexTypeName() {
		return this.indexTypeName;
	}

	public void setIndexTypeName( String indexTypeName) {
		this.indexTypeName = indexTypeName;
	}

	public String getIndexTypeDescription() {
		return this.indexTypeDescription;
	}

	public void setIndexTypeDescription( String indexTypeDescription) {
		this.indexTypeDescription = indexTypeDescription;
	}
}

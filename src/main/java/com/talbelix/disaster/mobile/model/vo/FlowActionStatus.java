/*
 * Describes one approval status by id, code, number, name and description. No constructor is
 * declared, so instances come from the implicit no-argument one and are filled by setters. Fields
 * that are never set are left out of the JSON by NON_EMPTY inclusion.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * FlowActionStatus entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class FlowActionStatus implements Serializable
{

	private static final long serialVersionUID = 6107421617131116870L;
	// Fields

	private String flowActionStatusId;
	/**
	 * The code and the number are independent fields; nothing here keeps them consistent with each
	 * other or with the id.
	 */
	private String flowActionStatusCode;
	/**
	 * Use compareTo to compare these numbers, since BigDecimal equals also compares scale, which
	 * makes 1 and 1.0 unequal.
	 */
	private BigDecimal flowActionStatusNumber;
	private String flowActionStatusName;
	private String flowActionStatusDescription;

	public String getFlowActionStatusId()
	{
		return flowActionStatusId;
	}

	public void setFlowActionStatusId(String flowActionStatusId)
	{
		this.flowActionStatusId = flowActionStatusId;
	}

	public String getFlowActionStatusCode()
	{
		return flowActionStatusCode;
	}

	public void setFlowActionStatusCode(String flowActionStatusCode)
	{
		this.flowActionStatusCode = flowActionStatusCode;
	}

	public BigDecimal getFlowActionStatusNumber()
	{
		return flowActionStatusNumber;
	}

	public void setFlowActionStatusNumber(BigDecimal flowActionStatusNumber)
	{
		this.flowActionStatusNumber = flowActionStatusNumber;
	}

	public String getFlowActionStatusName()
	{
		return flowActionStatusName;
	}

	public void setFlowActionStatusName(String flowActionStatusName)
	{
		this.flowActionStatusName = flowActionStatusName;
	}

	public String getFlowActionStatusDescription()
	{
		return flowActionStatusDescription;
	}

	public void setFlowActionStatusDescription(String flowActionStatusDescription)
	{
		this.flowActionStatusDescription = flowActionStatusDescription;
	}

	
}

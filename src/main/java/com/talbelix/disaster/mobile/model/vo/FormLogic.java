/*
 * Holds one logic rule for a ReportForm: a numeric type and an expression string. The expression
 * is only stored here, never parsed or evaluated. The constructors set no fields, only the id, or
 * all four fields.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * FormLogic entity.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class FormLogic implements Serializable
{

	// Fields

	private static final long serialVersionUID = -9006915249934023060L;
	private String formLogicId;
	private ReportForm reportForm;
	/**
	 * Test this type with compareTo rather than equals, because new BigDecimal("1").equals(new
	 * BigDecimal("1.0")) is false.
	 */
	private BigDecimal formLogicType;
	private String formLogicExpression;

	// Constructors

	/** default constructor */
	public FormLogic()
	{
	}

	/** minimal constructor */
	public FormLogic(String formLogicId)
	{
		// Leaves reportForm, type and expression null, so the rule has no owning form until
		// setReportForm is called.
		this.formLogicId = formLogicId;
	}

	/** full constructor */
	public FormLogic(String formLogicId, ReportForm reportForm, BigDecimal formLogicType,
			String formLogicExpression)
	{
		this.formLogicId = formLogicId;
		this.reportForm = reportForm;
		this.formLogicType = formLogicType;
		this.formLogicExpression = formLogicExpression;
	}

	// Property accessors

	public String getFormLogicId()
	{
		return this.formLogicId;
	}

	public void setFormLogicId(String formLogicId)
	{
		this.formLogicId = formLogicId;
	}

	public ReportForm getReportForm()
	{
		return this.reportForm;
	}

	public void setReportForm(ReportForm reportForm)
	{
		this.reportForm = reportForm;
	}

	public BigDecimal getFormLogicType()
	{
		return this.formLogicType;
	}

	public void setFormLogicType(BigDecimal formLogicType)
	{
		this.formLogicType = formLogicType;
	}

	public String getFormLogicExpression()
	{
		return this.formLogicExpression;
	}

	public void setFormLogicExpression(String formLogicExpression)
	{
		this.formLogicExpression = formLogicExpression;
	}

}

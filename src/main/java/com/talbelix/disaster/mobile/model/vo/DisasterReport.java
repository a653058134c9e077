/*
 * Holds one disaster report entry: a quantity tied to a Disaster, its report type and stage, and
 * the approval step it sits at, which is held both as a FlowActionStatus object and as a separate
 * flowActionId string that nothing here keeps in step. Only the implicit no-argument constructor
 * exists, so instances start empty and are filled through setters. NON_EMPTY inclusion drops null
 * or empty fields from the JSON.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 灾情上报
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class DisasterReport implements Serializable
{
	
	private static final long serialVersionUID = 1720543930173359788L;
	private String reportId;// 主键
	/**
	 * BigDecimal equality counts scale: new BigDecimal("5") does not equal new BigDecimal("5.0"),
	 * while compareTo returns 0 for them, so compare quantities with compareTo.
	 */
	private BigDecimal quantity;// 数量
	private Disaster disaster;// 灾情信息
	private ReportType reportType;// 上报类型
	private ReportStage reportStage;// 上报阶段
	private FlowActionStatus flowActionStatus; // 审核节点状态
	private String flowActionId; // 受理流程Id
	private CreditionRelation creditionRelation;
	/**
	 * Held as a string rather than a Date, so its format is whatever the caller sets, and no
	 * parsing happens here.
	 */
	private String reportTime;
	
	public CreditionRelation getCreditionRelation()
	{
		return creditionRelation;
	}
	
	public void setCreditionRelation(CreditionRelation creditionRelation)
	{
		this.creditionRelation = creditionRelation;
	}
	
	public String getFlowActionId()
	{
		return flowActionId;
	}
	
	public void setFlowActionId(String flowActionId)
	{
		this.flowActionId = flowActionId;
	}
	
	public FlowActionStatus getFlowActionStatus()
	{
		return flowActionStatus;
	}
	
	public void setFlowActionStatus(FlowActionStatus flowActionStatus)
	{
		this.flowActionStatus = flowActionStatus;
	}
	
	public String getReportId()
	{
		return reportId;
	}
	
	public void setReportId(String id)
	{
		this.reportId = id;
	}
	
	public BigDecimal getQuantity()
	{
		return quantity;
	}
	
	public void setQuantity(BigDecimal quantity)
	{
		this.quantity = quantity;
	}
	
	public Disaster getDisaster()
	{
		return disaster;
	}
	
	public void setDisaster(Disaster disaster)
	{
		this.disaster = disaster;
	}
	
	public ReportType getReportType()
	{
		return reportType;
	}
	
	public void setReportType(ReportType reportType)
	{
		this.reportType = reportType;
	}
	
	public ReportStage getReportStage()
	{
		return reportStage;
	}
	
	public void setReportStage(ReportStage reportStage)
	{
		this.reportStage = reportStage;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	
	
}

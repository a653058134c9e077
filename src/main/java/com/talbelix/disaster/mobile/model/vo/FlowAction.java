/*
 * Represents one step of an approval flow: its status, start and end times, an order number, the
 * Report it concerns, and lists of Overrule and Corrigenda entries. Both lists start empty, so a
 * new step serializes without them under NON_EMPTY, and the getters return the live lists rather
 * than copies. Only the no-argument and id-only constructors exist; every other field is filled
 * through setters.
 */
package com.talbelix.disaster.mobile.model.vo;

import com.talbelix.disaster.mobile.utils.BeanUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 流程
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class FlowAction implements Serializable
{
	
	private static final long serialVersionUID = 2747313980963031946L;
	/**
	 * 主键
	 */
	private String flowActionId;
	
	/**
	 * 状态
	 */
	private FlowActionStatus flowActionStatus;
	
	/**
	 * 审批开始时间
	 */
	private Date flowActionStartTime;
	
	/**
	 * 审批结束时间
	 */
	private Date flowActionEndTime;
	
	/**
	 * 审批流程编号
	 */
	private BigDecimal flowActionOrderNumber;
	
	/**
	 * 灾情通报
	 */
	private Report report;
	
	/**
	 * 复核关联关系
	 */
	@BeanUtil.ClassType(clazz = Overrule.class)
	private List<Overrule> overrules = new ArrayList<Overrule>(0);
	
	/**
	 * 审批关联关系
	 */
	@BeanUtil.ClassType(clazz = Corrigenda.class)
	private List<Corrigenda> corrigendas = new ArrayList<Corrigenda>(0);
	
	/**
	 * Default Constructor
	 */
	public FlowAction()
	{
	}
	
	/**
	 * Parameter Constructor
	 */
	public FlowAction(String flowActionId)
	{
		// Every other field stays null and both lists stay empty.
		this.flowActionId = flowActionId;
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
	
	/**
	 * The Date is stored and returned by reference, so changing the returned object also changes
	 * this step's start time. The end time behaves the same way.
	 */
	public Date getFlowActionStartTime()
	{
		return flowActionStartTime;
	}
	
	public void setFlowActionStartTime(Date flowActionStartTime)
	{
		this.flowActionStartTime = flowActionStartTime;
	}
	
	public Date getFlowActionEndTime()
	{
		return flowActionEndTime;
	}
	
	public void setFlowActionEndTime(Date flowActionEndTime)
	{
		this.flowActionEndTime = flowActionEndTime;
	}
	
	/**
	 * Compare order numbers with compareTo: as BigDecimal, 2 and 2.00 are not equal under equals
	 * because their scales differ, but compareTo returns 0.
	 */
	public BigDecimal getFlowActionOrderNumber()
	{
		return flowActionOrderNumber;
	}
	
	public void setFlowActionOrderNumber(BigDecimal flowActionOrderNumber)
	{
		this.flowActionOrderNumber = flowActionOrderNumber;
	}
	
	public Report getReport()
	{
		return report;
	}
	
	public void setReport(Report report)
	{
		this.report = report;
	}
	
	public List<Overrule> getOverrules()
	{
		return overrules;
	}
	
	public void setOverrules(List<Overrule> overrules)
	{
		this.overrules = overrules;
	}
	
	public List<Corrigenda> getCorrigendas()
	{
		return corrigendas;
	}
	
	public void setCorrigendas(List<Corrigenda> corrigendas)
	{
		this.corrigendas = corrigendas;
	}
	
}

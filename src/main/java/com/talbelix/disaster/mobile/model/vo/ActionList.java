/*
 * Links one report to its report type, report stage and a BigDecimal sequence number, under a
 * string id. Only the id can be given at construction, and the other four properties are filled
 * through setters.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson's NON_EMPTY inclusion leaves null and empty properties out of the JSON, so an ActionList
 * built from an id alone is written with just actionListId.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class ActionList implements Serializable { 

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -2447953377510821965L;

	// Fields
	/**
	 * id
	 */
	private String actionListId;
	/**
	 * 灾害类型
	 */
	private ReportType reportType;
	/**
	 * 灾害阶段
	 */
	private ReportStage reportStage;
	/**
	 * 序号
	 */
	private BigDecimal actionListIntegrant;
	/**
	 * 灾害报告
	 */
	private Report report;
	

	// Constructors
	
	/**
	 * default constructor
	 */
	public ActionList() {
	}

	/**
	 * construct actionList of the actionListId.
	 * 
	 * @param actionListId
	 */
	public ActionList(String actionListId) {
		super();
		this.actionListId = actionListId;
	}
	
	// Property accessors

	public String getActionListId() {
		return actionListId;
	}

	public void setActionListId(String actionListId) {
		this.actionListId = actionListId;
	}

	public ReportType getReportType() {
		return reportType;
	}

	public void setReportType(ReportType reportType) {
		this.reportType = reportType;
	}

	public ReportStage getReportStage() {
		return reportStage;
	}

	public void setReportStage(ReportStage reportStage) {
		this.reportStage = reportStage;
	}

	public BigDecimal getActionListIntegrant() {
		return actionListIntegrant;
	}

	/**
	 * The sequence number is a BigDecimal, so ordering should use compareTo: equals treats 1 and
	 * 1.0 as different because their scales differ.
	 */
	public void setActionListIntegrant(BigDecimal actionListIntegrant) {
		this.actionListIntegrant = actionListIntegrant;
	}

	public Report getReport() {
		return report;
	}

	public void setReport(Report report) {
		this.report = report;
	}
	
}

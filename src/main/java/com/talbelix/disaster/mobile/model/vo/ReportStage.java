/*
 * Describes one report stage with an id, a code, a name, a description and an order number, as a
 * serializable bean that has only the implicit no-argument constructor. Every field is filled
 * through its setter, and Jackson writes the object to JSON with null and empty fields left out.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 报告阶段表
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class ReportStage implements Serializable {

	// Fields
    private static final long serialVersionUID = -3607669300870426377L;
	private String reportStageId;
	private String reportStageCode;// 报告阶段代码
	private String reportStageName;// 报告阶段名称
	private String reportStageDescription;// 报告阶段描述
	/**
	 * A BigDecimal that stays null until set; when ordering stages, compareTo treats 2 and 2.00 as
	 * equal, while equals does not because it also compares scale.
	 */
	private BigDecimal reportStageOrderNumber;// 报告阶段顺序码

	/**
	 * Plain accessors with no validation, so any field may be null or empty when read.
	 */
	public String getReportStageId() {
		return reportStageId;
	}

	public void setReportStageId(String reportStageId) {
		this.reportStageId = reportStageId;
	}

	public String getReportStageCode() {
		return reportStageCode;
	}

	public void setReportStageCode(String reportStageCode) {
		this.reportStageCode = reportStageCode;
	}

	public String getReportStageName() {
		return reportStageName;
	}

	public void setReportStageName(String reportStageName) {
		this.reportStageName = reportStageName;
	}

	public String getReportStageDescription() {
		return reportStageDescription;
	}

	public void setReportStageDescription(String reportStageDescription) {
		this.reportStageDescription = reportStageDescription;
	}

	public BigDecimal getReportStageOrderNumber() {
		return reportStageOrderNumber;
	}

	public void setReportStageOrderNumber(BigDecimal reportStageOrderNumber) {
		this.reportStageOrderNumber = reportStageOrderNumber;
	}

}

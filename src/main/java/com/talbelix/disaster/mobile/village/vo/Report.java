/*
 * Groups one report's ID, position, creation and report times, and its ReportData as a
 * serializable bean for JSON. Position, ID and data carry the BeanUtil exclude mark, while the two
 * time strings do not.
 */
package com.talbelix.disaster.mobile.village.vo;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties({})
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class Report implements Serializable, Cloneable {

	private static final long serialVersionUID = 5159558996883457060L;

	/*-----------------------Report------属性-----部分---------------------------*/

	@BeanUtil.Attribute(exclude=true)
	private Position position;
	
	@BeanUtil.Attribute(exclude=true)
	private String reportId;
	
	// No constructor is declared, so a new instance has every field null and NON_EMPTY keeps each
	// one out of JSON until it is set.
	private String reportCreateTime;
	private String reportTime;
	// The figures live in a separate ReportData object; while this is null it is omitted from
	// JSON.
	@BeanUtil.Attribute(exclude=true)
	private ReportData reportData;

	/*----------------------Report------get-----set----解析--------------------------*/

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getReportCreateTime() {
		return reportCreateTime;
	}

	public void setReportCreateTime(String reportCreateTime) {
		this.reportCreateTime = reportCreateTime;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public ReportData getReportData() {
		return reportData;
	}

	public void setReportData(ReportData reportData) {
		this.reportData = reportData;
	}
}
